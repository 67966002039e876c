/*
 * Shows joint enforcement records as rows with a title, a creation time and a colored status
 * badge; a tap opens the record's details by id. When mode is 0, a long press asks for
 * confirmation and sends a delete request to the server. The row is removed only after the server
 * reports success. The LoadingFragment passed in is shown while that request runs and is hidden on
 * each outcome. Activities and the dialog use the Context saved in onCreateViewHolder, while
 * resources come from MyApplication.context.
 */
package com.evranix.lawenforcement.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.evranix.lawenforcement.CustomView.ConfirmDialog;
import com.evranix.lawenforcement.Entity.JointLawEntity.JointLawEnforcementListEntity;
import com.evranix.lawenforcement.MyApplication;
import com.evranix.lawenforcement.R;
import com.evranix.lawenforcement.UI.Activity.JointLawActivity.JointLawEnforcementDetailsActivity;
import com.evranix.lawenforcement.UI.fragments.LoadingFragment;
import com.evranix.lawenforcement.util.ApiUrls;
import com.evranix.lawenforcement.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class JointLawEnforcementAdapter extends RecyclerView.Adapter {
    ArrayList<JointLawEnforcementListEntity> enforcements;
    private int layoutId;
    /**
     * 0 turns on long-press deletion in onBindViewHolder; any other value leaves rows tap-only.
     */
    private int mode = 0;
    Context context;
    /**
     * Shown before the delete request and hidden on every path of its callback.
     */
    LoadingFragment progressController;

    public JointLawEnforcementAdapter(ArrayList<JointLawEnforcementListEntity> enforcements, int mode,LoadingFragment loadingFragment) {
        this.enforcements = enforcements;
        layoutId = R.layout.item_fragment_law_enforcement;
        this.mode = mode;
        progressController=loadingFragment;
    }

    @Override
    public int getItemCount() {
        return enforcements.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // 载入自定义view
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new JointLawEnforcementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        JointLawEnforcementViewHolder dataHolder = (JointLawEnforcementViewHolder) holder;
        // Must not be null, since equals is called on it. Codes map to badges: "0" red with the
        // new task text, "1" blue with ongoing, "2" gray with completed, and "3" and "4" red with
        // hard-coded text. Any other code sets nothing, so the badge keeps whatever it showed
        // before.
        String status = enforcements.get(position).getEnforcementState();
        if (status.equals("0")) {
            dataHolder.statusView.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_small_red));
            dataHolder.statusView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_white));
            dataHolder.statusView.setText(MyApplication.context.getResources().getString(R.string.new_task));
        } else if (status.equals("1")) {
            dataHolder.statusView.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_small_dark5_blue));
            dataHolder.statusView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_white));
            dataHolder.statusView.setText(MyApplication.context.getResources().getString(R.string.ongoing));
        } else if (status.equals("2")) {
            dataHolder.statusView.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_small_gray));
            dataHolder.statusView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_gary_7));
            dataHolder.statusView.setText(MyApplication.context.getResources().getString(R.string.has_been_completed));
        } else if (status.equals("4")) {
            dataHolder.statusView.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_small_red));
            dataHolder.statusView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_white));
            dataHolder.statusView.setText("待审核");
        } else if (status.equals("3")) {
            dataHolder.statusView.setBackground(MyApplication.context.getResources().getDrawable(R.drawable.background_sold_small_red));
            dataHolder.statusView.setTextColor(MyApplication.context.getResources().getColor(R.color.color_white));
            dataHolder.statusView.setText("未通过");
        }
        dataHolder.titleView.setText(enforcements.get(position).getEnforcementTitle());
        dataHolder.timeView.setText(enforcements.get(position).getEnforcementCreateTime());
        dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JointLawEnforcementDetailsActivity.class);
                // Only the id goes to the details screen, under the key "jointId".
                intent.putExtra("jointId", enforcements.get(position).getId());
                context.startActivity(intent);
            }
        });
        // mode is set only by the constructor, so every row of one adapter either gets the
        // long-press handler or never does.
        if (mode == 0) {
            dataHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.show();

                    // The shared ConfirmDialog carries email and phone inputs that this
                    // confirmation does not use, so both are hidden.
                    dialog.emailInput.setVisibility(View.GONE);
                    dialog.phoneInput.setVisibility(View.GONE);

                    dialog.titleView.setText(MyApplication.context.getResources().getString(R.string.are_you_sure_to_remove_the_joint_enforcement));

                    // The id and the entity are both read at press time, so the request and the
                    // later removal refer to the pressed record even if the list changes before
                    // the reply arrives.
                    String id = enforcements.get(position).getId();
                    final JointLawEnforcementListEntity pressedEntity = enforcements.get(position);

                    dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            progressController.showLoading();
                            //请求网络，判断是否删除成功，如果成功，则删除，不成功不做操作，如果不成功需要提示重新提交
                            String token = PrefsUtil.getString2(context, "token");
                            // POSTs the id with the stored token as a header. The adapter is the
                            // request tag, so OkGo can cancel these requests by that tag.
                            OkGo.<String>post(ApiUrls.jointLawDeleteUrl)
                                    .headers("token", token)
                                    .params("id", id)
                                    .tag(JointLawEnforcementAdapter.this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            // Network failure: the row stays, loading is hidden
                                            // and a toast asks the user to check the network and
                                            // resubmit.
                                            progressController.hideLoading();
                                            Toast.makeText(MyApplication.context, MyApplication.context.getResources().getString(R.string.please_check_the_network_and_resubmit), Toast.LENGTH_SHORT).show();
                                            Log.e("onError:", "JointLawEnforcementListRecyclerAdapter: 联合执法删除列表++错误");
                                        }

                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Log.e("onSuccess:", "JointLawEnforcementListRecyclerAdapter: 联合执法删除列表++请求成功");
                                            Log.e("请求成功后返回的信息: ", "" + response.body());
                                            // Two checks must pass before the row is removed: the
                                            // HTTP code must be 200, and the JSON body's
                                            // statusCode must also be 200. A body statusCode other
                                            // than 200 shows the server's message field as a
                                            // toast.
                                            if (response.code() == 200) {
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response.body());
                                                    int statusCode = jsonObject.getInt("statusCode");
                                                    if (statusCode == 200) {
                                                        JointLawEnforcementListEntity jointLawEnforcementListEntity=pressedEntity;
                                                        // Removes by object rather than by position, so the
                                                        // right row goes even if earlier rows were removed
                                                        // while the request ran; notifyDataSetChanged then
                                                        // rebinds every row.
                                                        enforcements.remove(jointLawEnforcementListEntity);
                                                        notifyDataSetChanged();
                                                    }else {
                                                        Toast.makeText(MyApplication.context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                                    }
                                                    progressController.hideLoading();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    progressController.hideLoading();
                                                }
                                            }else {
                                                // A non-200 HTTP code leaves the list unchanged and
                                                // only hides the loading view.
                                                progressController.hideLoading();
                                            }

                                        }
                                    });

                            // Runs right after the request is queued, not when it ends; the
                            // loading view covers the wait.
                            dialog.dismiss();
                        }
                    });
                    dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // The long press is handled, so the tap listener does not also open the details.
                    return true;
                }
            });
        }
    }


    public final class JointLawEnforcementViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView statusView;

        public JointLawEnforcementViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_fragment_law_enforcement_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_item_fragment_law_enforcement_time);
            statusView = (TextView) itemView.findViewById(R.id.tv_item_fragment_law_enforcement_static);
        }
    }
}
