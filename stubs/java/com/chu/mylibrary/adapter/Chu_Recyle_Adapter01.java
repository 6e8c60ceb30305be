package com.chu.mylibrary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.List;

/**
 * Replacement for the outside library's list adapter: a row per Chu_Recyle01 (image, title, text, trailing
 * image) with click, image click and long click. Its check mode, which nothing here turns on, is left out.
 */
public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.Holder> {

    public interface onChu_Recyle01Listner {
        void checkclick(boolean checked, int position);
        void click(int position);
        void longclick();
    }

    public interface OnChu_Recyle01ImgListner {
        void click(int position);
    }

    private final Context context;
    private final boolean background;
    private final int backgroundRes;
    private List<Chu_Recyle01> list;
    private int linsize = 50, color1, color2;
    private onChu_Recyle01Listner click;
    private OnChu_Recyle01ImgListner imgClick;

    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list, boolean background, int backgroundRes) {
        this.context = context;
        this.list = list;
        this.background = background;
        this.backgroundRes = backgroundRes;
    }

    public void set_linsize(int dp) { linsize = dp; }
    public void textcolor(int t1, int t2) { color1 = t1; color2 = t2; }
    public void setClick(onChu_Recyle01Listner l) { click = l; }
    public void setImgClick(OnChu_Recyle01ImgListner l) { imgClick = l; }

    public void setData(List<Chu_Recyle01> list, boolean check, boolean checked) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img, img2;
        final TextView t1, t2;

        Holder(LinearLayout row) {
            super(row);
            img = (ImageView) row.getChildAt(0);
            t1 = (TextView) row.getChildAt(1);
            t2 = (TextView) row.getChildAt(2);
            img2 = (ImageView) row.getChildAt(3);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int dp = (int) context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(linsize * dp);
        row.setPadding(16 * dp, 0, 16 * dp, 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        if (background) row.setBackgroundResource(backgroundRes);
        row.addView(new ImageView(context), 24 * dp, 24 * dp);
        TextView t1 = new TextView(context);
        t1.setPadding(16 * dp, 0, 0, 0);
        row.addView(t1, new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(new TextView(context));
        row.addView(new ImageView(context), 24 * dp, 24 * dp);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        Chu_Recyle01 item = list.get(position);
        h.img.setImageResource(item.img);
        h.img2.setImageResource(item.img2);
        h.t1.setText(item.t1);
        h.t1.setTextColor(color1);
        h.t2.setText(item.t2);
        h.t2.setTextColor(color2);
        h.itemView.setOnClickListener(v -> click.click(h.getAdapterPosition()));
        h.itemView.setOnLongClickListener(v -> {
            click.longclick();
            return true;
        });
        h.img.setOnClickListener(v -> imgClick.click(h.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
