// Stand-in for JieCao player's extra event codes of the standard controls (fm.jiecao.jcvideoplayer_lib.JCUserActionStandard).
package fm.jiecao.jcvideoplayer_lib;

public interface JCUserActionStandard extends JCUserAction {
    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
}
