package com.alnevia.msgcenter.official;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnevia.msgcenter.MsgCenterActivity;
import com.funnypuri.client.R;

import app.account.AccountManager2;

/**
 * The home page's Notifications tab: one row per notification category (likes, followers,
 * comments, shares, duet); a row opens that category in the message center, after login for a
 * logged-out user.
 */
public class OfficialMsgFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_official_msg, container, false);
        int[] ids = {R.id.tv_likes, R.id.tv_follows, R.id.tv_comments, R.id.tv_shares, R.id.tv_duet};
        for (int id : ids) {
            root.findViewById(id).setOnClickListener(this);
        }
        return root;
    }

    @Override
    public void onClick(View view) {
        // Category codes of the message center: likes 1, followers 4, comments 7, shares 2, duet 8.
        int id = view.getId();
        int type;
        String source;
        if (id == R.id.tv_follows) {
            type = 4;
            source = "notification_followers";
        } else if (id == R.id.tv_comments) {
            type = 7;
            source = "notification_comments";
        } else if (id == R.id.tv_shares) {
            type = 2;
            source = "notification_sharing";
        } else if (id == R.id.tv_duet) {
            type = 8;
            source = "notification_duet";
        } else {
            type = 1;
            source = "notification_likes";
        }
        AccountManager2 account = AccountManager2.getInstance();
        if (!account.isLoggedIn()) {
            account.startLogin(requireContext(), source, null);
            return;
        }
        openMsgCenter(type, ((TextView) view).getText().toString());
    }

    /** Opens the message center on one category, titled title. */
    public void openMsgCenter(int type, String title) {
        Intent intent = new Intent(requireContext(), MsgCenterActivity.class);
        intent.putExtra("msg_type", type);
        intent.putExtra("title", title);
        intent.putExtra("source", "notification");
        startActivity(intent);
    }
}
