/*
 * Target for one catalogue model nested three levels deep: result holds the name, engine holds
 * displacement and intakeform, and basic holds gearbox and seatnum. Every leaf value is a String,
 * seatnum included, so any numeric use must parse it. When parsed with Gson, an absent object
 * leaves its getter returning null, so callers reaching engine or basic must check each level.
 */
package top.sydedor.model.gen.pojo;

/**
 * One catalogue model with its engine and basic data.
 */
public class CarSelectDetail {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The model.
     */
    public static class ResultBean {
        private String name;
        private EngineBean engine;
        private BasicBean basic;

        public String getName() {
            return name;
        }

        /**
         * name is the only leaf value with a setter.
         */
        public void setName(String name) {
            this.name = name;
        }

        public EngineBean getEngine() {
            return engine;
        }

        public BasicBean getBasic() {
            return basic;
        }

        /**
         * The engine data.
         */
        public static class EngineBean {
            private String displacement;
            private String intakeform;

            public String getDisplacement() {
                return displacement;
            }

            public String getIntakeform() {
                return intakeform;
            }
        }

        /**
         * The basic data.
         */
        public static class BasicBean {
            private String gearbox;
            private String seatnum;

            public String getGearbox() {
                return gearbox;
            }

            public String getSeatnum() {
                return seatnum;
            }
        }
    }
}
