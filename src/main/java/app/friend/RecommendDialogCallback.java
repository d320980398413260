/*
 * Receives a list of recommended users and shows the recommend-friend dialog when the list is
 * non-empty and the context is an AppCompatActivity. Before showing the dialog, it registers the
 * given result listener under recommend_user_dialog, replaces FriendHelper's recommend items,
 * raises the stored show count and posts a result with status 1. An empty list or any other
 * context does nothing and just returns Unit.
 */
package app.friend;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.FragmentResultListener;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.follow2.friend.RecommendFriendDialog;

import app.dialog.BaseDialogFragment;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.TypeIntrinsics;

public final class RecommendDialogCallback extends Lambda implements Function1 {
    public final Context $context;
    public final FragmentResultListener $fragmentResultListener;

    public RecommendDialogCallback(Context context, FragmentResultListener listener) {
        super(1);
        this.$context = context;
        this.$fragmentResultListener = listener;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(42803);
        Collection collection = (List) obj;
        AppMethodBeat.i(42808);
        Intrinsics.checkNotNullParameter(collection, "it");
        if (!collection.isEmpty()) {
            Context context = this.$context;
            if (context instanceof AppCompatActivity) {
                ((AppCompatActivity) context).getSupportFragmentManager()
                        .setFragmentResultListener("recommend_user_dialog", (LifecycleOwner) this.$context, this.$fragmentResultListener);
                AppMethodBeat.i(42864);
                friend.dialog.FriendHelper.INSTANCE.getRecommendItems().clear();
                AppMethodBeat.o(42864);
                // The old items are cleared before the incoming list is set in their place.
                List list = TypeIntrinsics.asMutableList(collection);
                AppMethodBeat.i(42836);
                friend.dialog.FriendHelper.INSTANCE.setRecommendItems(list);
                AppMethodBeat.o(42836);
                // Example: a stored count of 2 is written back as 3.
                int showCount = RecommendPrefs.getShowDialogCount() + 1;
                AppMethodBeat.i(42816);
                RecommendPrefs.INSTANCE.getPrefs().putInt("show_dialog_count", showCount);
                AppMethodBeat.o(42816);
                FragmentManager supportFragmentManager = ((AppCompatActivity) this.$context).getSupportFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putInt("recommend_user_dialog_status", 1);
                supportFragmentManager.setFragmentResult("recommend_user_dialog", bundle);
                AppMethodBeat.i(42924);
                BaseDialogFragment recommendFriendDialog = new RecommendFriendDialog();
                AppMethodBeat.o(42924);
                // The dialog is shown through the same activity's support fragment manager that
                // carries the result key.
                recommendFriendDialog.showAsync(((AppCompatActivity) this.$context).getSupportFragmentManager(), "BaseDialogFragment");
            }
        }
        AppMethodBeat.o(42808);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(42803);
        return unit;
    }
}
