/*
 * Models a level response read from JSON keys equal to the field names. userinfo holds one user's
 * uid, avatar_path, level, exp1 and needscore, and creditrule holds a list of rule entries with
 * rulename, addscore and toplimit. Every value is a String, so numeric fields such as level or
 * needscore need parsing before arithmetic. Only the rule entries implement MultiItemEntity, so a
 * multi-item adapter can list them.
 */
package cn.com.zennotor.client.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LevelBean {

    /**
     * Null when the key userinfo is missing or null, and getUserinfo passes that null straight
     * through.
     */
    private UserinfoEntity userinfo;
    private List<CreditruleEntity> creditrule;

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    public void setCreditrule(List<CreditruleEntity> creditrule) {
        this.creditrule = creditrule;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public List<CreditruleEntity> getCreditrule() {
        return creditrule;
    }

    /**
     * A JSON number such as 120 in exp1 or needscore is stored as the text "120", and an absent
     * key leaves null.
     */
    public static class UserinfoEntity {

        private String uid;
        private String avatar_path;
        private String level;
        private String exp1;
        private String needscore;


        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setExp1(String exp1) {
            this.exp1 = exp1;
        }

        public void setNeedscore(String needscore) {
            this.needscore = needscore;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getLevel() {
            return level;
        }

        public String getExp1() {
            return exp1;
        }

        public String getNeedscore() {
            return needscore;
        }
    }

    public static class CreditruleEntity implements MultiItemEntity {

        private String rulename;
        private String addscore;
        private String toplimit;

        public void setRulename(String rulename) {
            this.rulename = rulename;
        }

        public void setAddscore(String addscore) {
            this.addscore = addscore;
        }

        public void setToplimit(String toplimit) {
            this.toplimit = toplimit;
        }

        public String getRulename() {
            return rulename;
        }

        public String getAddscore() {
            return addscore;
        }

        public String getToplimit() {
            return toplimit;
        }

        /**
         * Every rule reports item type 0, so a multi-item adapter shows all rules with the one
         * layout registered for 0.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
