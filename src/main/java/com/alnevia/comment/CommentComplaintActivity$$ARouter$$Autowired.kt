/*
 * Fills CommentComplaintActivity's commentItem from its launching intent when ARouter's inject is
 * called on that activity.
 */
package com.alnevia.comment

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.matrix.trace.core.AppMethodBeat
import com.alnevia.comment.data.CommentItem

public class `CommentComplaintActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(target: Any) {
        AppMethodBeat.i(35179)
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a CommentComplaintActivity; any other object makes this cast throw.
        val activity = target as CommentComplaintActivity
        // An intent without a "comment_item" extra leaves commentItem null.
        activity.commentItem = activity.intent.getParcelableExtra<CommentItem>("comment_item")
        AppMethodBeat.o(35179)
    }
}
