/*
 * Holds one medal's display data and picks its drawable. getIcon looks up the medal's name in a
 * static map, shared by all instances, that links each name to two drawables: one for a medal not
 * yet got and one for a medal already got. isGot decides which of the two is returned. The map is
 * built lazily on the first getIcon call, or earlier if initNameIconMap is called directly. A name
 * missing from the map falls back to a default pair of drawables.
 */
package com.calnoto.writing.model;

import com.calnoto.writing.R;

import java.util.HashMap;
import java.util.Map;

public class MedalItem {
    public String title;
    public int id;
    public String name;
    public String description;
    /**
     * Picks between the got and not-got drawable in getIcon; it changes nothing else in this
     * class.
     */
    public boolean isGot;
    public int ctype;
    public AchieveResult result;


    public String getTitle(){
        return title;
    }

    public boolean isGot() {
        return isGot;
    }

    /**
     * Returns a drawable resource id. For example, name "CHECK30" with isGot true gives
     * R.drawable.check30_got, and with isGot false gives R.drawable.check30. An unknown or null
     * name makes the map return null, which selects medal_def_got or medal_def, so a null name
     * gives a default icon instead of an exception.
     */
    public int getIcon() {
        // The map is created on first use, so getIcon works even if initNameIconMap was never
        // called.
        if(sNameToIcons == null){
            initNameIconMap();
        }
        MedalIcon medalIcon = sNameToIcons.get(getName());
        if(medalIcon == null){
            return isGot()?R.drawable.medal_def_got:R.drawable.medal_def;
        }
        return isGot()?medalIcon.getResGot():medalIcon.getResNormal();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AchieveResult getResult() {
        return result;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public void setGot(boolean got) {
        isGot = got;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(AchieveResult result) {
        this.result = result;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    /**
     * Pairs the two drawable resource ids for one medal: resNormal for the not-got state and
     * resGot for the got state.
     */
    static class MedalIcon{
        public int resNormal;
        public int resGot;

        public MedalIcon(int normal,int got){
            resNormal = normal;
            resGot = got;
        }

        public int getResGot() {
            return resGot;
        }

        public int getResNormal() {
            return resNormal;
        }

        public void setResGot(int resGot) {
            this.resGot = resGot;
        }

        public void setResNormal(int resNormal) {
            this.resNormal = resNormal;
        }
    }

    /**
     * Public and static, so one instance is shared by every MedalItem and may also be changed from
     * outside. It stays null until initNameIconMap runs.
     */
    public static Map<String,MedalIcon> sNameToIcons;

    /**
     * Each call builds a new map and replaces the shared one, so entries added by other code are
     * lost. Keys must match getName exactly, including case and punctuation such as "G1-G6".
     */
    public static void initNameIconMap(){
        sNameToIcons = new HashMap<>();
        sNameToIcons.put("PERSON_INFO",new MedalIcon(R.drawable.person_info,R.drawable.person_info_got));
        sNameToIcons.put("PERSON_HEAD",new MedalIcon(R.drawable.person_head,R.drawable.person_head_got));
        sNameToIcons.put("TOP_MONTH_3",new MedalIcon(R.drawable.top_month_3,R.drawable.top_month_3_got));
        sNameToIcons.put("TOP_YEAR_10",new MedalIcon(R.drawable.top_year_10,R.drawable.top_year_10_got));
        sNameToIcons.put("FEEDBACK",new MedalIcon(R.drawable.feedback,R.drawable.feedback_got));
        sNameToIcons.put("CHECK30",new MedalIcon(R.drawable.check30,R.drawable.check30_got));
        sNameToIcons.put("CHECK100",new MedalIcon(R.drawable.check100,R.drawable.check100_got));
        sNameToIcons.put("CHECK200",new MedalIcon(R.drawable.check200,R.drawable.check200_got));
        sNameToIcons.put("CHECK300",new MedalIcon(R.drawable.check300,R.drawable.check300_got));
        sNameToIcons.put("CHECK400",new MedalIcon(R.drawable.check400,R.drawable.check400_got));
        sNameToIcons.put("CHECK500",new MedalIcon(R.drawable.check500,R.drawable.check500_got));
        sNameToIcons.put("CHECK1000",new MedalIcon(R.drawable.check1000,R.drawable.check1000_got));
        sNameToIcons.put("CHS100",new MedalIcon(R.drawable.chs100,R.drawable.chs100_got));
        sNameToIcons.put("CHS300",new MedalIcon(R.drawable.chs300,R.drawable.chs300_got));
        sNameToIcons.put("CHS500",new MedalIcon(R.drawable.chs500,R.drawable.chs500_got));
        sNameToIcons.put("CHS1000",new MedalIcon(R.drawable.chs1000,R.drawable.chs1000_got));
        sNameToIcons.put("CHS3000",new MedalIcon(R.drawable.chs3000,R.drawable.chs3000_got));
        sNameToIcons.put("CHS5000",new MedalIcon(R.drawable.chs5000,R.drawable.chs5000_got));
        sNameToIcons.put("CHS8000",new MedalIcon(R.drawable.chs8000,R.drawable.chs8000_got));
        sNameToIcons.put("CHS10000",new MedalIcon(R.drawable.chs10000,R.drawable.chs10000_got));
        sNameToIcons.put("G1",new MedalIcon(R.drawable.g1,R.drawable.g1_got));
        sNameToIcons.put("G2",new MedalIcon(R.drawable.g2,R.drawable.g2_got));
        sNameToIcons.put("G3",new MedalIcon(R.drawable.g3,R.drawable.g3_got));
        sNameToIcons.put("G4",new MedalIcon(R.drawable.g4,R.drawable.g4_got));
        sNameToIcons.put("G5",new MedalIcon(R.drawable.g5,R.drawable.g5_got));
        sNameToIcons.put("G6",new MedalIcon(R.drawable.g6,R.drawable.g6_got));
        sNameToIcons.put("G1-G6",new MedalIcon(R.drawable.g1_g6,R.drawable.g1_g6_got));
        sNameToIcons.put("P1",new MedalIcon(R.drawable.p1,R.drawable.p1_got));
        sNameToIcons.put("P2",new MedalIcon(R.drawable.p2,R.drawable.p2_got));
        sNameToIcons.put("P3",new MedalIcon(R.drawable.p3,R.drawable.p3_got));
        sNameToIcons.put("DOUBLE",new MedalIcon(R.drawable.double_xw,R.drawable.double_xw_got));
        sNameToIcons.put("TRIBLE",new MedalIcon(R.drawable.trible,R.drawable.trible_got));
        sNameToIcons.put("P10",new MedalIcon(R.drawable.p10,R.drawable.p10_got));
        sNameToIcons.put("P11",new MedalIcon(R.drawable.p11,R.drawable.p11_got));
        sNameToIcons.put("SZJ",new MedalIcon(R.drawable.szj,R.drawable.szj_got));
        sNameToIcons.put("DZG",new MedalIcon(R.drawable.dzg,R.drawable.dzg_got));
        sNameToIcons.put("CY",new MedalIcon(R.drawable.cy,R.drawable.cy_got));
        sNameToIcons.put("TS",new MedalIcon(R.drawable.ts,R.drawable.ts_got));
        sNameToIcons.put("QZW",new MedalIcon(R.drawable.qzw,R.drawable.qzw_got));
    }

}
