/* Stand-in for the platform's message list: only the message this module shows. */
package com.e1c.g5rt.appengine.core.runtime;

public interface IMessageList {
    final class Messages {
        private Messages() {}

        /** The standard text that an end user sees for an internal error. */
        public static String internal_error() {
            return "An internal error occurred. Contact your administrator.";
        }
    }
}
