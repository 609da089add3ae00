/*
 * Immutable carrier of an error's end-user message, support-engineer message and error id.
 * UiSerializationSupport registers it as the POJO for the "UnknownException" serialization type,
 * and Jackson reads and writes the three fields under the names given in their JsonProperty
 * annotations.
 */
package com.e1c.g5rt.appengine.core.ui.runtime;

import com.e1c.g5rt.appengine.core.runtime.IMessageList;
import com.fasterxml.jackson.annotation.JsonProperty;

public final class ErrorDetails {
    @JsonProperty("messageForEndUser")
    private final String messageForEndUser;
    @JsonProperty("messageForSupportEngineer")
    private final String messageForSupportEngineer;
    @JsonProperty("errorId")
    private final String errorId;

    /**
     * Fills the end-user text with the generic internal-error message from IMessageList, so
     * callers supply only the diagnostic detail and an id.
     */
    public ErrorDetails(String messageForSupportEngineer, String errorId) {
        this(IMessageList.Messages.internal_error(), messageForSupportEngineer, errorId);
    }

    public ErrorDetails(
            String messageForEndUser,
            String messageForSupportEngineer,
            String errorId) {
        this.messageForEndUser = messageForEndUser;
        this.messageForSupportEngineer = messageForSupportEngineer;
        this.errorId = errorId;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getMessageForEndUser() {
        return messageForEndUser;
    }

    public String getMessageForSupportEngineer() {
        return messageForSupportEngineer;
    }
}
