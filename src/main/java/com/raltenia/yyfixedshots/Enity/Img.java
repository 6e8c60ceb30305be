/*
 * Plain holder that mirrors one row of the img table column for column. FixedShotsApplication
 * fills it in queryById and writes it in insertData.
 */
package com.raltenia.yyfixedshots.Enity;

/** One stored screenshot: its file, time, title and type. */
public class Img {
    /**
     * Null until inserted, after which insertData stores the id SQLite assigned. A non-null id
     * makes the next insert replace that row.
     */
    private Long id;
    private String imgpath, time, title, type;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getImgpath() { return imgpath; }
    public void setImgpath(String imgpath) { this.imgpath = imgpath; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
