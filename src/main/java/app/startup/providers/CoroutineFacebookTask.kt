/*
 * Provides a suspend execute method whose body runs inside its own coroutineScope.
 */
package app.startup.providers

import kotlinx.coroutines.coroutineScope

/**
 * Facebook 启动任务
 */
class CoroutineFacebookTask{
    suspend fun execute(){
        coroutineScope { }
    }
}
