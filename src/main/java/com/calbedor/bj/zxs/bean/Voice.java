/*
 * Holds a speech-recognition result as nested lists: ws entries each hold cw entries that carry a
 * w string.
 */
package com.calbedor.bj.zxs.bean;

import java.util.ArrayList;

/**
 * 语音识别返回参数通用实体类
 */

public class Voice {

    public ArrayList<WSBean> ws;


    public class CWBean {
        public String w;
    }

    public class WSBean {
        public ArrayList<CWBean> cw;
    }
}
