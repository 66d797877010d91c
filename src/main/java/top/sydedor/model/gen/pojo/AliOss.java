/*
 * Read-only holder with no setters, so its fields are filled only by reflection, as the Gson
 * converter does. The field names must equal the JSON keys; when parsed with Gson, an absent key
 * leaves its getter returning null.
 */
package top.sydedor.model.gen.pojo;

/**
 * Temporary credentials and target bucket for an Aliyun OSS upload.
 */
public class AliOss {
    private String endpoint;
    private String accessid;
    private String accesskey;
    private String token;
    private String bucketName;

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessid() {
        return accessid;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public String getToken() {
        return token;
    }

    public String getBucketName() {
        return bucketName;
    }
}
