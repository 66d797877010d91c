// Stand-in for Umeng push's UMessage (com.umeng.message.entity.UMessage): a pushed message; a test
// builds one, sets custom and hands it to the app's handler.
package com.umeng.message.entity;

public class UMessage {
    /**
     * The custom message's payload.
     */
    public String custom;
}
