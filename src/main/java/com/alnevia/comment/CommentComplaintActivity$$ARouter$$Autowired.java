/*
 * Fills CommentComplaintActivity's route argument. inject casts the target to that activity,
 * throwing ClassCastException for any other type, and sets commentItem from the Parcelable intent
 * extra "comment_item", which is null when the extra is missing. It also looks up ARouter's
 * SerializationService and stores it in a field.
 */
package com.alnevia.comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.comment.data.CommentItem;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommentComplaintActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object obj) {
        AppMethodBeat.i(24971);
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CommentComplaintActivity commentComplaintActivity = (CommentComplaintActivity) obj;
        commentComplaintActivity.commentItem = (CommentItem) commentComplaintActivity.getIntent().getParcelableExtra("comment_item");
        AppMethodBeat.o(24971);
    }
}
