/*
 * Backs the user's authority list by inflating one item-layout row per string in items. Binding
 * writes nothing into the row, so the strings only decide how many rows appear, and each row shows
 * the layout's own content.
 */
package com.evranix.lawenforcement.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evranix.lawenforcement.R;

import java.util.ArrayList;

/*我的权力清单*/
public final class AuthorityAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> items;

    private int layoutRes;//布局文件id

    public AuthorityAdapter(ArrayList<String> items) {
        this.items = items;
        layoutRes = R.layout.item_activity_my_authority;
    }

    //返回数据条面
    @Override
    public int getItemCount() {
        // Row count equals the list size: an empty list shows no rows, and a null list throws on
        // size().
        return items.size();
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        final View holder = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutRes, viewGroup, false);
        return new AuthorityViewHolder(holder);
    }


    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

    }


    /**
     * Holds the row's text view, looked up once per inflated row.
     */
    public final class AuthorityViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public AuthorityViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.tv_item_activity_my_authority);
        }
    }

}
