/*
 * Wraps one string as a greenrobot EventBus message, such as the "isOpenCamera" that
 * NewCounterActivity posts.
 */
package com.example.a14409.countdownday.entity;

public class EventMessage {
    private String message;

    public EventMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
