package com.evranix.lawenforcement.UI.Activity.MainActivity;

import android.view.View;

import com.evranix.lawenforcement.Entity.MainEntity.EventMainTitleEntity;

import org.greenrobot.eventbus.EventBus;

final class LawEnforcementRecordActivity$5 implements View.OnClickListener {
    final LawEnforcementRecordActivity activity;

    LawEnforcementRecordActivity$5(LawEnforcementRecordActivity activity) {
        this.activity = activity;
    }

    //重写Bar点击事件
    @Override
    public final void onClick(View view) {
        // The fourth bottom-bar tab gives index 3. The entity is passed on before this screen
        // finishes.
        EventBus.getDefault().post(new EventMainTitleEntity(3));
        activity.finish();
    }
}
