/*
 * A greenDAO table row holding the user as one JSON string under a long id.
 */
package top.sydedor.model.pojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user, kept as the JSON of the server's user object.
 */
@Entity
public class UserPersistence {
    @Id
    private long id;
    /**
     * Because the whole user is stored as text, new user fields need no change to this table.
     */
    private String jsonInfo;

    public UserPersistence(long id, String jsonInfo) {
        this.id = id;
        this.jsonInfo = jsonInfo;
    }

    public UserPersistence() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJsonInfo() {
        return jsonInfo;
    }

    public void setJsonInfo(String jsonInfo) {
        this.jsonInfo = jsonInfo;
    }
}
