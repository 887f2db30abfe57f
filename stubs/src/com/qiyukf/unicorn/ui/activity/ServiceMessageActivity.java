// Stand-in for the Qiyu customer-service SDK's chat screen (com.qiyukf.unicorn, not served; the
// real one talks to its maker's servers): a local help screen with the caller's title, the
// messages the visitor sends, and a notice that no agent is online, so none answers.
package com.qiyukf.unicorn.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lines the visitor sends are kept only in the messages list and on screen, never sent to an agent
 * as in the SDK's own chat. onSaveInstanceState carries them through a recreation such as a
 * rotation, and onCreate puts the no-agent notice first and then replays them. Once the screen is
 * finished they are gone.
 */
public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "com.qiyukf.unicorn.title";
    public static final String EXTRA_SOURCE_TITLE = "com.qiyukf.unicorn.source_title";
    public static final String EXTRA_SOURCE_URI = "com.qiyukf.unicorn.source_uri";
    private static final String STATE_MESSAGES = "messages";

    static final String NO_AGENT = "No customer service agent is online right now.";

    private LinearLayout transcript;
    private final ArrayList<String> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView header = new TextView(this);
        header.setTextSize(18);
        header.setText(title == null ? "" : title);
        root.addView(header);

        ScrollView scroll = new ScrollView(this);
        transcript = new LinearLayout(this);
        transcript.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(transcript);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!text.isEmpty()) {
                messages.add(text);
                addLine(text, Gravity.END);
                input.setText("");
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);

        addLine(NO_AGENT, Gravity.CENTER_HORIZONTAL);
        if (savedInstanceState != null) {
            ArrayList<String> saved = savedInstanceState.getStringArrayList(STATE_MESSAGES);
            if (saved != null) {
                for (String message : saved) {
                    messages.add(message);
                    addLine(message, Gravity.END);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(STATE_MESSAGES, messages);
    }

    private void addLine(String text, int gravity) {
        TextView line = new TextView(this);
        line.setText(text);
        line.setGravity(gravity);
        transcript.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
