/*
 * Runs one or more commands in a single sh process, or in su when root is asked for, by writing
 * them to the shell's stdin. It then reads the output and returns the exit status in a
 * CommandResult. All the overloads funnel into the String[] version, and isNeedResultMsg defaults
 * to true.
 */
package com.calbedor.bj.zxs.retrofit.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * utils about shell
 */
public class ShellUtils {

    /**
     * Throwing here also stops creation through reflection, not only through a normal call.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static CommandResult execCmd(final String command,
                                        final boolean isRooted) {
        return execCmd(new String[]{command}, isRooted, true);
    }

    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRooted) {
        // A null list is passed on as null, so the main overload returns -1 with no process
        // started.
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRooted, true);
    }

    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRooted) {
        return execCmd(commands, isRooted, true);
    }

    public static CommandResult execCmd(final String command,
                                        final boolean isRooted,
                                        final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRooted, isNeedResultMsg);
    }

    public static CommandResult execCmd(final List<String> commands,
                                        final boolean isRooted,
                                        final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRooted, isNeedResultMsg);
    }

    public static CommandResult execCmd(final String[] commands,
                                        final boolean isRooted,
                                        final boolean isNeedResultMsg) {
        int result = -1;
        // With no commands, the result is -1 and both messages are null. No shell is started.
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // su starts a root shell, and sh starts a shell as the app's own user.
            process = Runtime.getRuntime().exec(isRooted ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped and the remaining commands still run. For example,
                // {"ls", null, "pwd"} runs ls and then pwd.
                if (command == null) continue;
                os.write(command.getBytes());
                // Each command is ended with a newline so the shell runs it as its own line.
                os.writeBytes("\n");
                os.flush();
            }
            // The trailing exit makes the shell end after the last command. Without it the shell
            // would wait for more input, and waitFor would never return.
            os.writeBytes("exit\n");
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorResult = new BufferedReader(
                        new InputStreamReader(process.getErrorStream(), "UTF-8"));
                String s;
                // Stdout is read to its end before stderr, and lines are joined with no separator,
                // so output "a\nb" becomes "ab".
                while ((s = successResult.readLine()) != null) {
                    successMsg.append(s);
                }
                while ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                }
            } else {
                // Output nobody asked for is still read to its end, for the same reason as below.
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                while (successResult.readLine() != null) ;
            }
            // The result is the shell's exit status, waited for only once its output has been
            // read: a shell whose output fills the pipe cannot exit before that. After an
            // exception before this line it stays -1.
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed and the process destroyed even after an exception, so no
            // shell is left running.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        // When isNeedResultMsg is false, or the run failed early, both messages are null, not
        // empty strings.
        return new CommandResult(
                result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * ShellUtils类 的成员内部结果类  封装类   模仿javaBean
     *
     * result 结果码
     * successMsg 成功信息
     * errorMsg 错误信息
     */
    public static class CommandResult {
        public int result;//进程退出码，未执行时为-1
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
