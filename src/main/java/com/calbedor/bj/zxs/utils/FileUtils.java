/*
 * Reads and writes files. It copies an app asset to a path, reads an asset as UTF-8 text and
 * writes a string to external storage. It can also dump a file to standard output byte by byte, by
 * character, by line or in 10-byte random-access chunks. The methods share no state beyond the
 * charset constant, and each opens its own streams.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;

/**
 *文件工具类
 */
public class FileUtils {


    /**
     * 字符传格式为utf-8
     */
    public final static String CHARSET_UTF8 = "UTF-8";

    /**
     * @desc asset 文件到 intetnal storage 中
     * @param destinationFile internal storage path
     * @param assetFileName asset file name
     */
    public static void copyAssetToFile(Context context,String destinationFile,String assetFileName) throws IOException {
        // FileOutputStream creates the destination or truncates an existing one before the asset
        // is opened.
        FileOutputStream out = new FileOutputStream(destinationFile);
        InputStream in = context.getAssets().open((assetFileName));
        byte[] buffer = new byte[1024];
        int readLen = in.read(buffer);
        // Copies 1024 bytes at a time, writing only readLen bytes so that a short last chunk is
        // not padded. A return of -1 at end of stream ends the loop.
        while (readLen > 0) {
            out.write(buffer,0,readLen);
            readLen = in.read(buffer);
        }
        out.flush();
        in.close();
        out.close();
    }

    /**
     * @desc read app's asset file
     */
    public static String readAssetAsString(Context context,String assetFileName) {
        String line="";
        String result = "";
        try {
            InputStream inputStream = context.getResources().getAssets().open(assetFileName);

            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, FileUtils.CHARSET_UTF8);

            BufferedReader reader = new BufferedReader(inputStreamReader);

            // 输出多行文本 line-by-line
            while ((line = reader.readLine()) != null) {
                // readLine strips "\n" or "\r\n", and each line then gets "\n" back, so non-empty
                // text always ends with a newline.
                result  += (line+"\n");
            }

            reader.close();
            inputStreamReader.close();
            inputStream.close();
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, including a missing asset, gives an empty string even if some lines
            // were already read.
            result = "";
        }
        return result;
    }


    //演示：随机读取指定文件的内容
    public static void runDemo(String[] args){

        String path = "C:/Users/Administrator/Desktop/Noname1.txt";

        // 随机读取文件内容
        readFileRandomAccess(path);
    }

    //以字节为单位读取文件，每次读取一个字节
    public static void readFileByByte(String fileName) {
        File file = new File(fileName);
        InputStream in = null;
        try {
            System.out.println("以字节为单位读取文件内容，一次读一个字节：");
            // 一次读取一个字节
            in = new FileInputStream(file);
            int tempbyte;
            // Prints each byte as a decimal value from 0 to 255 on its own line; read returns -1
            // only at end of file.
            while ((tempbyte = in.read()) != -1) {
                System.out.println(tempbyte);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            System.out.println("以字节为单位读取文件内容，一次读多个字节：");
            // 一次读取多个字节
            byte[] tempbytes = new byte[100];
            int byteread = 0;
            in = new FileInputStream(fileName);
            FileUtils.printAvailableBytes(in);
            // 读入多个字节到字节数组中，byteread为一次读入的字节数
            while ((byteread = in.read(tempbytes)) != -1) {
                // Writes only byteread bytes, because the final read may fill less than the
                // buffer, for example 50 of 100.
                System.out.write(tempbytes, 0, byteread);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                }
            }
        }
    }


    //以字符为单位读取文件，常用于读取文本，数字等类型的文件
    public static void readFileByChar(String fileName) {
        File file = new File(fileName);
        Reader reader = null;
        try {
            System.out.println("以字符为单位读取文件内容，一次读一个字节：");
            // 一次读一个字符
            reader = new InputStreamReader(new FileInputStream(file));
            int tempchar;
            while ((tempchar = reader.read()) != -1) {
                // 对于windows下，\r\n这两个字符在一起时，表示一个换行。
                // 但如果这两个字符分开显示时，会换两次行。
                // 因此，屏蔽掉\r，或者屏蔽\n。否则，将会多出很多空行。
                if (((char) tempchar) != '\r') {
                    System.out.print((char) tempchar);
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            System.out.println("\n以字符为单位读取文件内容，一次读多个字节：");
            // 一次读入多个字符
            char[] tempchars = new char[30];
            int charread = 0;
            reader = new InputStreamReader(new FileInputStream(fileName));
            // 读入多个字符到字符数组中，charread为一次读取字符数
            while ((charread = reader.read(tempchars)) != -1) {
                // 同样屏蔽掉\r不显示
                if ((charread == tempchars.length) && (tempchars[tempchars.length - 1] != '\r')) {
                    System.out.print(tempchars);
                } else {
                    for (int i = 0; i < charread; i++) {
                        if (tempchars[i] == '\r') {
                            continue;
                        } else {
                            System.out.print(tempchars[i]);
                        }
                    }
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    //以行为单位读取文件，常用于读面向行的格式化文件
    public static void readFileByLine(String fileName) {
        File file = new File(fileName);
        BufferedReader reader = null;
        try {
            System.out.println("以行为单位读取文件内容，一次读一整行：");
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            // Line numbers start at 1 and count every line that readLine returns, including empty
            // ones.
            int line = 1;
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                // 显示行号
                System.out.println("line " + line + ": " + tempString);
                line++;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    //随机读取文件内容
    public static void readFileRandomAccess(String fileName) {
        RandomAccessFile randomFile = null;
        try {
            System.out.println("随机读取一段文件内容：");
            // 打开一个随机访问文件流，按只读方式
            randomFile = new RandomAccessFile(fileName, "r");
            long fileLength = randomFile.length();
            // 从文件开头开始读取
            randomFile.seek(0);
            byte[] bytes = new byte[10];
            int byteread = 0;
            // 一次读10个字节，如果文件内容不足10个字节，则读剩下的字节。
            // 将一次读取的字节数赋给byteread
            while ((byteread = randomFile.read(bytes)) != -1) {
                // For a 25-byte file the reads return 10, 10 and 5, and then -1.
                System.out.write(bytes, 0, byteread);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * 存储到外部存储中
     */
    public static void writeToExternalStorage(String fileName,String content) throws Exception{
        //创建一个文件在外部存储上
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        // Overwrites any existing file of that name; getBytes() encodes the text with the platform
        // default charset.
        OutputStream outputStream = new FileOutputStream(file);
        outputStream.write(content.getBytes());
        outputStream.close();
    }
    //显示输入流中还剩的字节数
    private static void printAvailableBytes(InputStream in) {
        try {
            // available() is only an estimate of the bytes readable without blocking, not
            // necessarily the file's size.
            System.out.println("当前字节输入流中的字节数为:" + in.available());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
