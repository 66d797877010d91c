package top.sydedor.model.gen.pojo;

/**
 * A photo of a fleet car being edited.
 */
public class Images {
    private boolean url;
    private String link;

    public void setUrl(boolean url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
