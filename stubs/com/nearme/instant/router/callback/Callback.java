// Stand-in for OPPO's quick-app router SDK callback (com.nearme.instant.router.callback.Callback, not served): the
// answer to a quick-app launch request.
package com.nearme.instant.router.callback;

public abstract class Callback {

    /** The launch request's answer: a code and a message. */
    public static class Response {
        private final int code;
        private final String msg;

        public Response(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public abstract void onResponse(Response response);
}
