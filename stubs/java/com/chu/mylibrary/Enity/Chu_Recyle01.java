package com.chu.mylibrary.Enity;

/** Replacement for the outside library's list row: a leading and a trailing image, two texts. */
public class Chu_Recyle01 {
    public final int img, img2;
    public final String t1, t2;

    public Chu_Recyle01(int img, int img2, String t1, String t2) {
        this.img = img;
        this.img2 = img2;
        this.t1 = t1;
        this.t2 = t2;
    }
}
