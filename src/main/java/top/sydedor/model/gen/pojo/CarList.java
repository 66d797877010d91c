/*
 * Wrapper for nested JSON: result holds series, each with a name and its list of ListBean models.
 * When parsed with Gson, absent keys leave those lists null.
 */
package top.sydedor.model.gen.pojo;

import java.util.List;

/**
 * The series of one catalogue brand, each with its models.
 */
public class CarList {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A series and its models.
     */
    public static class ResultBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }
    }
}
