/*
 * Carries one read-only int, isSet, telling whether a pay password exists.
 */
package top.sydedor.model.gen.pojo;

/**
 * Whether the user has set a pay password (isSet 1).
 */
public class PasswordStatus {
    private int isSet;

    public int getIsSet() {
        return isSet;
    }
}
