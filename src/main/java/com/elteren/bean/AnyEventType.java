package com.elteren.bean;

/**
 * The message that the screens post on EventBus.
 */
public class AnyEventType {
    private final String mess;

    public AnyEventType(String mess) {
        this.mess = mess;
    }

    public String getMess() {
        return mess;
    }
}
