/*
 * Holds one submitted request: company name, type, contact name and phone, city, and its creation
 * time as a long. Every field is read-only, and type is a free string.
 */
package top.sydedor.model.gen.pojo;

/**
 * An enterprise service request the user submitted.
 */
public class Service {
    private String companyName;
    private String type;
    private String contactName;
    private String phone;
    private String city;
    private long created;

    public String getCompanyName() {
        return companyName;
    }

    public String getType() {
        return type;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public long getCreated() {
        return created;
    }
}
