/*
 * Rewrites key=value text that uses Name( ... ) for objects into JSON by string substitution, then
 * parses it with fastjson when a class is given. Nested "Name(" openers become "{" one at a time,
 * and the whole text is wrapped in braces. Keys and values are then quoted, and commas that start
 * a new pair get closing and opening quotes. Spaces are removed everywhere, including inside
 * values.
 */
package com.calbedor.bj.zxs.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class JsonLikeParser {

    /**
     * @desc json-like string convert to object of generic index
     * @param sourceText json-like string for input
     * @return the converted json string if clazz is null, otherwise the object parsed by fastjson.
     */
    public static<T> Object parseJsonLike(String sourceText, Class<T> clazz){
        // Null or empty input returns a fixed message string instead of being parsed.
        if(TextUtils.isEmpty(sourceText)){
            return "Parameter Cannot Be Empty";
        }
        // Every ")" becomes "}" first, so the loop only has to turn each "(" and the name before
        // it into "{".
        sourceText = sourceText.replace(")","}");
        String root = "";
        String right = "";
        String left = "";
        int indexOfLeft = -1;
        while((indexOfLeft = sourceText.indexOf("(")) != -1){
            indexOfLeft = sourceText.indexOf("(");
            // Finds the last "=" before "(". For example, "a=B(c=1}" gives left "a=", root "B" and
            // right "c=1}", which produce "a={c=1}". With no "=", positionOfEqual is -1 and
            // "B(c=1}" becomes "{c=1}".
            int positionOfEqual  = sourceText.lastIndexOf("=",indexOfLeft);
            left = sourceText.substring(0,positionOfEqual + 1);
            root = sourceText.substring(positionOfEqual+1,positionOfEqual + 2);
            right = sourceText.substring(indexOfLeft + 1);
            StringBuilder var = new StringBuilder();
            String lastOne="";
            String customerStr = sourceText.substring(positionOfEqual,indexOfLeft);
            //用于替换"()"的
            int positionOfLastOne = -1;
            // When the span from "=" to "(" also ends a previous sibling, as in "=1}, B", lastOne
            // keeps "1}," so only " B" is dropped. "l=[{x=1}, B(y=2}]" thus becomes
            // "l=[{x=1},{y=2}]".
            if(( positionOfLastOne = customerStr.indexOf("},")) > 0){
                lastOne =  customerStr.substring(1, positionOfLastOne + 2);
            }
            // A "[" right after "=" opens a list and is kept. Any other root character belongs to
            // the name that is dropped.
            if(root.equals("[")){
                var.append(left).append(root);
            }else{
                var.append(left);
            }
            var.append(lastOne).append("{").append(right);
            sourceText = var.toString();
        }
        String lastStr = null;
        if(!sourceText.startsWith("{")){
            lastStr = "{" + sourceText + "}";
        }else {
            lastStr = sourceText;
        }
        // "=" becomes "\"=\"" to quote both sides of each pair. The later replacements move those
        // quotes to the inside of braces and brackets, and the last one turns "=" into ":".
        String livedata = "\"" + lastStr
                .replace(" ","")//remove space
                .replace("=","\"=\"")
                .replace("\"{","{\"")
                .replace("}\"","}")
                .replace("}","\"}")
                .replace("\"}\"}","\"}}")
                .replace("\"[{","[{\"")
                .replace("]\"","]")
                .replace("=",":");
        String start = livedata.substring(0,2);
        String realLiveData = "";
        // If the text starts with an object, its leading quote is moved inside the brace.
        // Otherwise everything up to the first ":" is cut, which drops the outermost key.
        if("\"{".equals(start)){
            realLiveData = "{\"" + livedata.substring(2);
        }else{
            int positionOfFirstColon = livedata.indexOf(":");
            realLiveData = livedata.substring(positionOfFirstColon + 1);
        }
        // The quoted text "null" becomes the JSON literal null.
        realLiveData = realLiveData.replace("\"null\"","null");
        List<String> forCSV = Arrays.asList(realLiveData.split(","));
        StringBuilder joinStr = new StringBuilder();
        joinStr.append(forCSV.get(0));
        for(int i = 1;i<forCSV.size();i++){
            // A fragment containing ":" begins a new pair, so the comma is wrapped in quotes. A
            // fragment without one continues the previous value, and its comma stays inside the
            // quotes.
            if(forCSV.get(i).contains(":")){
                joinStr.append("\",\"")
                        .append(forCSV.get(i));
            }else{
                joinStr.append(",")
                        .append(forCSV.get(i));
            }
        }
        String resultStr = joinStr.toString()
                .replace("\"[{","[{\"")
                .replace("}]\"","\"}]")
                .replace("}\"","\"}")
                .replace("\"{","{\"")
                .replace("\"\"}","\"}")
                .replace("{\"\"","{\"");
        Object resultOb = com.alibaba.fastjson.JSON.parseObject(resultStr,clazz);
        // With a null clazz the JSON text is returned instead of the parsed object.
        return clazz != null ? resultOb : resultStr;
    }
}
