/*
 * Gives each notification its id, its title and three broadcast actions, in the order open, close,
 * hide, to line up with the button labels NoEnumManager shows.
 */
package com.syvolin.shaketool.APPShake;

/** The app's notifications: id, title and the broadcast actions of their open / close / hide buttons. */
public enum NEnum {
    ShakeNotic(AcData.NOTICID_SHAKE, "摇一摇", AcData.NOTICID_SHAKE_OPEN, AcData.NOTICID_SHAKE_CLOSE, AcData.NOTICID_SHAKE_HIDEN),
    FloatNotic(AcData.NOTICID_FLOAT, "悬浮球", AcData.NOTICID_FLOAT_OPEN, AcData.NOTICID_FLOAT_CLOSE, AcData.NOTICID_FLOAT_HIDEN);

    private final int id;
    private final String title;
    private final String[] actions;

    NEnum(int id, String title, String open, String close, String hide) {
        this.id = id;
        this.title = title;
        // The order matters: index 0 is open, 1 is close and 2 is hide, matched to the labels by
        // position.
        this.actions = new String[]{open, close, hide};
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the array itself, so a caller that writes into it changes the constant's actions.
     */
    public String[] getActions() {
        return actions;
    }
}
