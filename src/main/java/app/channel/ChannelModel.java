/*
 * Holds a single channel name and builds it from a JSON string with Gson, returning a model with
 * an empty name for any one-character input instead of parsing it. toString formats the name for
 * logging. The AppMethodBeat i/o calls bracket each method body in matching pairs, and every
 * return path closes its pair first.
 */
package app.channel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import java.io.Serializable;

public class ChannelModel implements Serializable {
    private String channelName;

    public ChannelModel(String channelName) {
        this.channelName = channelName;
    }


    public static ChannelModel fromJson(String res) {
        AppMethodBeat.i(51133);
        AppMethodBeat.i(51141);
        // Any input of length 1 skips Gson and yields a model whose name is the empty string; a
        // null res throws at length().
        boolean singleChar = res.length() == 1;
        AppMethodBeat.o(51141);
        if (singleChar){
            ChannelModel empty = new ChannelModel("");
            AppMethodBeat.o(51133);
            return empty;
        }
        ChannelModel model = new Gson().fromJson(res,
                new TypeToken<ChannelModel>() {
                }.getType());
        AppMethodBeat.o(51133);
        return model;
    }


    public String getChannelName() {
        return channelName;
    }


    @Override
    public String toString() {
        String stringBuilder = TraceHelper.newStringBuilderAppend(51134, "ChannelModel{channelName='")
                .append(channelName).append('\'')
                .append('}').toString();
        AppMethodBeat.o(51134);
        return stringBuilder;
    }
}
