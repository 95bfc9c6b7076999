/*
 * BaseAdapter for a grid of strings. getView inflates item_grid_layout only when no recycled cell
 * is given, writes the string at that position into tvItem, and passes taps to an optional
 * listener with the position and the cell view.
 */
package com.galrovel.adplatformproject.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.adplatformproject.R;

import java.util.List;

/**
 * One character a cell. The adapter keeps the list it is given, so the caller refills that list
 * and calls notifyDataSetChanged.
 */
public class MyGridAdapter extends BaseAdapter {

    public interface OnMyItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context mContext;
    /**
     * Kept by reference, not copied, so getCount and getView read whatever the caller's list holds
     * at that moment.
     */
    private final List<String> mList;
    private OnMyItemClickListener mListener;

    public MyGridAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled cell that may have shown another position, so the
        // text and listener below are rebound in either case.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_layout, parent, false);
        }
        TextView tvItem = convertView.findViewById(R.id.tvItem);
        tvItem.setText(mList.get(position));
        // A new listener is set on every bind so the captured position matches this cell.
        // mListener is read at click time, so a listener set after binding still receives taps.
        convertView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(position, v);
            }
        });
        return convertView;
    }
}
