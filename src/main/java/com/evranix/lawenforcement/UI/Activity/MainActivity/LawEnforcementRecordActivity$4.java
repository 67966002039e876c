package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;

import org.greenrobot.eventbus.EventBus;

final class LawEnforcementRecordActivity$4 implements View.OnClickListener {
    final LawEnforcementRecordActivity activity;

    LawEnforcementRecordActivity$4(LawEnforcementRecordActivity activity) {
        this.activity = activity;
    }

    //重写Bar点击事件
    @Override
    public final void onClick(View view) {
        // The third bottom-bar tab gives index 2. The entity is passed on before this screen
        // finishes.
        EventBus.getDefault().post(new EventMainTitleEntity(2));
        activity.finish();
    }
}
