/*
 * Holds startup configuration: a nested bean carrying one message string, kept in praiseUnlimite,
 * and the wuzhouDigital string; the accessors do no checks, so either may be null.
 */
package cn.com.zennotor.client.model;

public class InitialConfigBean {

    private PraiseUnLimitBean praiseUnlimite;

    private String wuzhouDigital;

    public PraiseUnLimitBean getPraiseUnlimite() {
        return praiseUnlimite;
    }

    public void setPraiseUnlimite(PraiseUnLimitBean praiseUnlimite) {
        this.praiseUnlimite = praiseUnlimite;
    }

    public String getWuzhouDigital() {
        return wuzhouDigital;
    }

    public void setWuzhouDigital(String wuzhouDigital) {
        this.wuzhouDigital = wuzhouDigital;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing InitialConfigBean.
     */
    public static class PraiseUnLimitBean {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
