/*
 * Runnable that calls success on a MethodChannel.Result with a stored value, doing nothing if the
 * result is null.
 */
package app.channel;

import io.flutter.plugin.common.MethodChannel;

final class ReplyRunnable implements Runnable{
    final MethodChannel.Result result;
    final Object value;
    ReplyRunnable(MethodChannel.Result result,Object value){
        this.result=result;
        this.value=value;
    }

    @Override
    public final void run(){
        if (result!=null)
            result.success(value);
    }
}
