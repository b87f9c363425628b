/*
 * Shows a diagnostics screen of the app's SDK state and lets the user copy what is shown. onCreate
 * builds a text block from QfqInnerEventUtil getters plus two runtime probes, hasExAd and
 * hasDaemon. It also fills one JsonRecyclerView with the ad config JSON. The text view and both
 * JSON views get click handlers that route into copy, which puts plain text on the clipboard and
 * shows a toast.
 */
package com.unity3d.player;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;

import com.tik.sdk.tool.inner.QfqInnerEventUtil;

public class QfqInfoActivity extends AppCompatActivity {

    public static void open(Context context) {
        // A null context is ignored silently instead of throwing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, QfqInfoActivity.class);
        // Needed when the caller is not an Activity, such as an Application or service context,
        // which cannot start an activity outside a task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_test);
        TextView tvAppInfoView = findViewById(R.id.tv_app_info);
        StringBuilder builder = new StringBuilder();
        builder.append("应用信息:").append("\n")
                .append("appId: ").append(QfqInnerEventUtil.getAppId()).append("\n")
                .append("packageName: ").append(getPackageName()).append("\n")
                .append("channelId: ").append(QfqInnerEventUtil.getChannelId()).append("\n")
                .append("memberId: ").append(QfqInnerEventUtil.getMemberId()).append("\n")
                .append("token: ").append(QfqInnerEventUtil.getToken()).append("\n")
                .append("sdkVersion: ").append(QfqInnerEventUtil.getSdkVersion()).append("\n")
                .append("turn: ").append(QfqInnerEventUtil.getTurn()).append("\n")
                .append("componentVersion: ").append("com.unity3d.player").append("-").append("1.0.4").append("\n")
                .append("hasExAd: ").append(hasExAd()).append("\n")
                .append("hasDaemon: ").append(hasDaemon()).append("\n")
        ;
        tvAppInfoView.setText(builder);
        setCopyAction(tvAppInfoView);

        JsonRecyclerView rvTemplateView = findViewById(R.id.rv_template_info);
        rvTemplateView.setTextSize(16);
        setCopyAction(rvTemplateView);

        JsonRecyclerView rvAdView = findViewById(R.id.rv_ad_info);
        rvAdView.setTextSize(16);
        String json = QfqInnerEventUtil.getAppAdConfigString();
        // Binding is skipped for a null or empty config string, leaving the view empty but still
        // clickable.
        if (!TextUtils.isEmpty(json)) {
            rvAdView.bindJson(json);
        }

        setCopyAction(rvAdView);
    }

    private void setCopyAction(JsonRecyclerView jsonView) {
        // Clicking a value copies only its right-hand text, not its key.
        jsonView.setOnValueClickListener(jsonItemView -> this.copy(jsonItemView.getRightText()));
    }

    private void setCopyAction(TextView tvAppInfoView) {
        // Clicking anywhere copies the whole text block at once.
        tvAppInfoView.setOnClickListener(v -> this.copy(tvAppInfoView.getText()));
    }

    private void copy(CharSequence str){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, nothing is copied and no toast appears.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(null, str);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "复制成功",  Toast.LENGTH_SHORT).show();
        }
    }

    private boolean hasExAd() {
        try {
            // Reads the meta-data of the androidx startup InitializationProvider declared in this
            // package's manifest.
            ComponentName componentName = new ComponentName(getPackageName(), InitializationProvider.class.getName());
            ProviderInfo providerInfo = getPackageManager().getProviderInfo(componentName, PackageManager.GET_META_DATA);
            Bundle metaData = providerInfo.metaData;
            String startupValue = getString(R.string.androidx_startup);
            // Returns true only when some entry's value equals the androidx_startup string, its
            // key ends in .tool.NormalInitializer, and that key names a loadable class
            // implementing Initializer.
            if (!TextUtils.isEmpty(startupValue)) {
                for (String key : metaData.keySet()) {
                    String value = metaData.getString(key, null);
                    if (startupValue.equals(value) && key.endsWith(".tool.NormalInitializer")) {
                        Class<?> keyClass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(keyClass)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
        return false;
    }

    private boolean hasDaemon() {
        try {
            // Presence is judged only by whether this class name can be loaded.
            Class.forName("androidx.tool.kit.cp");
            return true;
        } catch (Exception ignored) {}
        return false;
    }
}
