package com.eldero.teacher.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayerview.view.download.DownloadDataProvider;
import com.eldero.teacher.R;
import com.eldero.teacher.application.BaseActivity;
import com.eldero.teacher.utils.CsUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * The downloaded videos (the player's download records), each with its state and progress.
 */
public class DownloadActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.main_statuTop)
    View main_statuTop;
    @ViewInject(R.id.titlebar_left)
    LinearLayout titlebar_left;
    @ViewInject(R.id.titlebar_text)
    TextView titlebar_text;
    @ViewInject(R.id.download_list)
    ListView download_list;
    @ViewInject(R.id.download_empty)
    TextView download_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        ViewUtils.inject(this);
        setStatuTop(main_statuTop);
        titlebar_text.setText(CsUtil.getString(R.string.me_download));
        titlebar_left.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> rows = new ArrayList<>();
        for (AliyunDownloadMediaInfo info : DownloadDataProvider.getSingleton(this).getAllDownloadMediaInfo().values()) {
            rows.add(info.getTitle() + "  " + state(info) + "  " + info.getProgress() + "%");
        }
        download_list.setAdapter(new ArrayAdapter<>(this, R.layout.item_list_text, R.id.item_text, rows));
        download_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private String state(AliyunDownloadMediaInfo info) {
        switch (info.getStatus()) {
            case Complete:
                return CsUtil.getString(R.string.download_complete);
            case Start:
                return CsUtil.getString(R.string.download_downloading);
            case Wait:
            case Prepare:
            case Idle:
                return CsUtil.getString(R.string.download_wait);
            case Stop:
                return CsUtil.getString(R.string.download_pause);
            default:
                return CsUtil.getString(R.string.download_error);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.titlebar_left) {
            finish();
        }
    }
}
