/*
 * Turns a user ID into one of thirteen drawable resources by hashing it, so a given ID maps to the
 * same image on every call; a null or empty ID gives 0 instead of a resource.
 */
package app.image

import com.funnypuri.client.R
import com.tencent.matrix.trace.core.AppMethodBeat

/**
 * 头像占位图管理
 */
object AvatarPlaceholders {

    init {
        AppMethodBeat.i(0x9f7f)
        AppMethodBeat.o(0x9f7f)
    }

    /**
     * 根据用户ID获取头像占位图
     * @param userId 用户ID字符串，用于生成稳定的索引
     * @return 占位图资源ID，为空时返回0
     */
    fun getAvatarPlaceholder(userId: String?): Int {
        AppMethodBeat.i(0x9f7a)
        if (userId.isNullOrEmpty()) {
            val result = 0 // 无占位图
            AppMethodBeat.o(0x9f7a)
            return result
        }

        // Example: "a" hashes to 97, and 97 % 13 = 6, which picks avatar_error7. Math.abs leaves
        // Int.MIN_VALUE negative, so that one hash gives -11 below and lands in the else branch.
        val realValue = Math.abs(userId.hashCode())
        val index = (realValue % 13) // 共13个头像占位图

        val result = when (index) {
            0 -> R.drawable.avatar_error1
            1 -> R.drawable.avatar_error2
            2 -> R.drawable.avatar_error3
            3 -> R.drawable.avatar_error4
            4 -> R.drawable.avatar_error5
            5 -> R.drawable.avatar_error6
            6 -> R.drawable.avatar_error7
            7 -> R.drawable.avatar_error8
            8 -> R.drawable.avatar_error9
            9 -> R.drawable.avatar_error10
            10 -> R.drawable.avatar_error11
            11 -> R.drawable.avatar_error12
            12 -> R.drawable.avatar_error13
            else -> R.drawable.avatar_error13
        }
        AppMethodBeat.o(0x9f7a)
        return result
    }
}
