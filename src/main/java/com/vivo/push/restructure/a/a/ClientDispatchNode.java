/*
 * Decides whether a push message may reach the app callback, and returns 0 or a 28xx status code.
 * a first builds the callback. It then hands g() messages to request d_2, checks the target for
 * types 3 and 4, and only after that passes the intent and callback to m.a().a.
 */
package com.vivo.push.restructure.a.a;

import android.text.TextUtils;

import com.vivo.push.restructure.PushRestructure;
import com.vivo.push.sdk.PushMessageCallback;
import com.vivo.push.util.t;

final class ClientDispatchNode extends a_2 {
    public ClientDispatchNode(com.vivo.push.restructure.a.a_2 pushMessage, j nodeHandler) {
        super("ClientDispatchNode", pushMessage, nodeHandler);
    }

    // Instantiates the callback class registered for the action of the message's intent
    private static PushMessageCallback createCallback(com.vivo.push.restructure.a.a_2 pushMessage) {
        try {
            return (PushMessageCallback) Class.forName(PushRestructure.getInstance().getDataStore().a(PushRestructure.getInstance().getContext(), pushMessage.b().getAction())).getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            t.b("DispatchNode", "reflect e: ", e);
            return null;
        }
    }

    @Override
    protected final int a(Object obj) {
        int i = 0;
        com.vivo.push.restructure.a.a_2 pushMessage = (com.vivo.push.restructure.a.a_2) obj;
        PushMessageCallback callback = createCallback(pushMessage);
        if (callback == null) {
            return 2804;
        }
        if (pushMessage != null && pushMessage.g()) {
            com.vivo.push.restructure.request.d_2.a().a(pushMessage);
            return 0;
        } else if (pushMessage != null) {
            int type = pushMessage.l();
            String target = pushMessage.m();
            // Type 3 needs a non-empty id from m.a().i() that equals the target; for example, id
            // "abc" with target "xyz" gives 2810.
            if (type == 3) {
                String regId = com.vivo.push.m.a().i();
                if (TextUtils.isEmpty(regId) || !TextUtils.equals(regId, target)) {
                    i = 2810;
                }
            } else if (type == 4) {
                com.vivo.push.m.a();
                if (!com.vivo.push.m.c().contains(target)) {
                    i = 2811;
                }
            }
            // A failed check runs f on the g.a() executor, off this thread, and returns the code
            // without dispatching.
            if (i != 0) {
                com.vivo.push.util.g.a().execute(new f(this, type, target));
                return i;
            }
        }
        try {
            return com.vivo.push.m.a().a(pushMessage.b(), callback);
        } catch (Exception unused) {
            return 2808;
        }
    }
}
