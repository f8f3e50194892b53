package com.tortatix.a9vg.event;

/**
 * The older version's EventBus event: an ActionType and, for some types, a value.
 */
public class ActionEvent<T> {
    private final ActionType type;
    private T data;

    public ActionEvent(ActionType type) {
        this.type = type;
    }

    public ActionEvent(ActionType type, T data) {
        this.type = type;
        this.data = data;
    }

    public ActionType getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
