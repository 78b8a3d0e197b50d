/*
 * Static helpers for an Android app: storage and file checks, regex checks of numbers, phone
 * numbers, e-mail, names, passwords and ID numbers, money and number formatting, timestamp
 * formatting, interest calculation, MD5 hashing, and view and display helpers. Most methods are
 * stateless and take their input as strings or as second-based timestamps, which they multiply by
 * 1000 before building a Date; formatDateTime takes milliseconds instead. Shared static state is
 * limited to lastCallTime, used by isRapidClick, and the two public boolean flags. A few methods
 * build on others: formatThousands on formatMoney, isValidIdCard on isValidDate,
 * createStatusBarPlaceholder on getStatusBarHeight, and getIpAddress on intToIpString.
 */
package com.mitano.mobile.chinamilitary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.mitano.mobile.chinamilitary.App;

@SuppressLint("ShowToast")
public class CommonUtils {

    public static boolean flagOne = false;
    public static boolean flagTwo = false;

    /**
     * 得到SD卡的路径.
     */
    @SuppressWarnings("deprecation")
    public static String getExternalStoragePath() {
        // Returns the primary external storage directory without checking its state;
        // isExternalStorageMounted reports that separately.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
        return dir;
    }

    /**
     * SD卡是否已挂载.
     */
    public static boolean isExternalStorageMounted() {
        // Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断文件是否存在.
     */
    public static boolean fileExists(String path) {
        // Existing directories count as well as files; a null path makes the File constructor
        // throw NullPointerException.
        File file = new File(path);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证是否为整数.
     */
    public static boolean isInteger(String str) {
        // matches() must cover the whole string: an optional minus sign, then one or more ASCII
        // digits. "+5", "1.0" and "" fail, and there is no range check, so a 20-digit string
        // passes.
        Pattern pattern = Pattern.compile("-?[0-9]+");
        return pattern.matcher(str).matches();
    }

    public static String formatMoney(String money) {
        // The "0.00" pattern always gives exactly two decimals, e.g. "5" becomes "5.00" and
        // "3.14159" becomes "3.14"; non-numeric input throws NumberFormatException from
        // parseDouble.
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(Double.parseDouble(money));
    }

    public static String toPlainNumber(String number) {
        // toPlainString writes the value without an exponent, so "1E+3" becomes "1000".
        BigDecimal bigDecimal = new BigDecimal(number);
        return bigDecimal.toPlainString();
    }

    /**
     * 判断是否电话号码.
     */
    public static boolean isPhoneNumber(String s) {
        // Accepts 11 digits in a row, or a 7 to 8 digit number with an optional 3 to 4 digit
        // prefix and hyphen, optionally followed by a hyphen and a 1 to 4 digit suffix;
        // "010-12345678-123" passes.
        String patternStr = "((\\d{11})|^((\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})|(\\d{4}|\\d{3})-(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1})|(\\d{7,8})-(\\d{4}|\\d{3}|\\d{2}|\\d{1}))$)";
        return Pattern.compile(patternStr).matcher(s).matches();
    }

    /**
     * 判断字符串不能为空.
     */
    public static boolean isNotEmpty(String s) {
        // A null argument throws NullPointerException, and a string of only spaces counts as not
        // empty.
        if (s.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 数值除以100后取整，再除以100.
     *
     * @param amount 数值字符串
     */
    public static double roundToTwoDecimals(String amount) {
        // Divides by 100, rounds to a whole number, then divides by 100 again: "12345" gives
        // 123.45, rounded to 123, returned as 1.23.
        double val = Math.round(new Double(amount) / 100);
        return val / 100;
    }

    /**
     * 金额格式化.
     */
    public static String formatThousands(String amount) {

        // Null or empty input returns an empty string without any parsing.
        if (amount == null || "".equals(amount)) {
            return "";
        } else {
            // Rounds to two decimals first, so "1234567.891" continues as "1234567.89".
            amount = formatMoney(amount);
            // The sign is removed so that the % and / steps below work on the magnitude; it is put
            // back on the result.
            boolean negative = amount.startsWith("-");
            if (negative) {
                amount = amount.substring(1);
            }
            long curMoney = 0;// 格式化后的数值
            boolean flag = true;
            String currMoneyStr = "";

            // 是否带小数
            if (amount.contains(".")) {
                // The integer part is parsed as a long and the fraction part is kept as text.
                String[] offMoneyStr = amount.split("\\.");
                curMoney = Long.valueOf(offMoneyStr[0]);
                currMoneyStr += "." + offMoneyStr[1];
            } else {
                curMoney = Long.valueOf(amount);
            }

            // Takes three digits at a time from the right and prepends them. Any group with more
            // digits above it is padded to three digits, which keeps inner zeros: 1005 gives the
            // group "5", padded to "005", then "1", giving "1005".
            while (flag) {
                String digitGroup = "" + curMoney % 1000;
                curMoney /= 1000;
                if (curMoney > 0) {
                    if (digitGroup.length() == 1) {
                        digitGroup = "00" + digitGroup;
                    } else if (digitGroup.length() == 2) {
                        digitGroup = "0" + digitGroup;
                    }
                    currMoneyStr = digitGroup + currMoneyStr;
                    flag = true;
                } else {
                    currMoneyStr = digitGroup + currMoneyStr;
                    flag = false;
                }
            }

            return negative ? "-" + currMoneyStr : currMoneyStr;
        }

    }

    /**
     * 小数前是否含有零.
     */
    public static String ensureLeadingZero(String argString) {
        // A missing integer part gets a "0": ".5" splits to ["", "5"] and becomes "0.5", and "."
        // alone splits to an empty array and becomes "0.". "-.5" keeps "-" as its first part and
        // is returned unchanged.
        String resultString = argString;
        if (argString.contains(".")) {
            String[] arrayStrings = argString.split("\\.");
            System.out.println("aaa" + arrayStrings.length);
            if (arrayStrings.length == 0 || arrayStrings[0].isEmpty()) {
                resultString = "0" + resultString;
            }
        }
        return resultString;
    }

    /**
     * 中间数字使用*号代替.
     */
    public static String maskMiddle(String cardnumber) {
        // Empty input, as judged by StringUtils.isEmpty, returns an empty string.
        if (StringUtils.isEmpty(cardnumber)) {
            return "";
        }
        char[] chars = cardnumber.toCharArray();
        int len = cardnumber.length();

        for (int i = 0; i < len; i++) {
            // Keeps the first three and last three characters and masks the rest. A 16-character
            // input masks indexes 3 to 12, ten stars in all; input of six characters or fewer is
            // returned unchanged.
            if ((i >= 3) && (i <= len - 4)) {
                chars[i] = '*';
            } else {
                chars[i] = chars[i];
            }
        }
        return new String(chars);
    }

    /**
     * 时间格式化.
     *
     * @param date 秒级时间戳
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRelativeTime(long date) {
        // Takes seconds. Within seven days in either direction it chooses a label from the
        // day-of-month difference: -1 tomorrow, 0 today and 1 yesterday, each followed by the
        // time, and a full date otherwise.
        String strDate = "";
        long currentTime = System.currentTimeMillis();
        long aimedTime = date * 1000;
        Date dateCurrent = new Date(currentTime);
        Date dateAimed = new Date(aimedTime);
        // 7 * 24 * 60 * 60 * 1000 is 604800000 ms, which still fits in an int.
        if (Math.abs(currentTime - aimedTime) < 7 * 24 * 60 * 60 * 1000) {
            // Only day-of-month numbers are subtracted. A target on the 31st of the previous
            // month, seen on the 1st, gives 1 - 31 = -30 and falls to the default format.
            switch (dateCurrent.getDate() - dateAimed.getDate()) {
                case -1:
                    SimpleDateFormat formatTomorrow = new SimpleDateFormat(
                            "明天 HH:mm:ss");
                    strDate = formatTomorrow.format(dateAimed);
                    break;
                case 0:
                    SimpleDateFormat formatToday = new SimpleDateFormat(
                            "今天 HH:mm:ss");
                    strDate = formatToday.format(dateAimed);
                    break;
                case 1:
                    SimpleDateFormat formatYesterday = new SimpleDateFormat(
                            "昨天 HH:mm:ss");
                    strDate = formatYesterday.format(dateAimed);
                    break;
                default:
                    SimpleDateFormat formatWeek = new SimpleDateFormat(
                            "yyyy/MM/dd HH:mm:ss");
                    strDate = formatWeek.format(dateAimed);
                    break;
            }
        } else {
            SimpleDateFormat formatDefault = new SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss");
            strDate = formatDefault.format(dateAimed);
        }
        return strDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatChineseDate(long date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date dateAimed = new Date(date * 1000);
        return format.format(dateAimed);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateMinute(long date) {
        SimpleDateFormat formatDefault = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date dateAimed = new Date(date * 1000);
        return formatDefault.format(dateAimed);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long timeStampe) {
        // Unlike its neighbours this takes milliseconds, not seconds, and puts two spaces between
        // date and time.
        SimpleDateFormat formatDefault = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Date dateAimed = new Date(timeStampe);
        return formatDefault.format(dateAimed);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long timeStampe) {
        SimpleDateFormat formatDefault = new SimpleDateFormat("yyyy-MM-dd");
        Date dateAimed = new Date(timeStampe * 1000);
        return formatDefault.format(dateAimed);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatShortRelativeDate(long date) {
        String strDate = "";
        long currentTime = System.currentTimeMillis();
        long aimedTime = date * 1000;
        Date dateCurrent = new Date(currentTime);
        Date dateAimed = new Date(aimedTime);
        if (Math.abs(currentTime - aimedTime) < 7 * 24 * 60 * 60 * 1000) {
            switch (dateCurrent.getDate() - dateAimed.getDate()) {
                case -1:
                    SimpleDateFormat formatTomorrow = new SimpleDateFormat("明天");
                    strDate = formatTomorrow.format(dateAimed);
                    break;
                case 0:
                    SimpleDateFormat formatToday = new SimpleDateFormat("今天");
                    strDate = formatToday.format(dateAimed);
                    break;
                case 1:
                    SimpleDateFormat formatYesterday = new SimpleDateFormat("昨天");
                    strDate = formatYesterday.format(dateAimed);
                    break;
                default:
                    SimpleDateFormat formatWeek = new SimpleDateFormat("MM/dd");
                    strDate = formatWeek.format(dateAimed);
                    break;
            }
        } else {
            SimpleDateFormat formatDefault = new SimpleDateFormat("MM/dd");
            strDate = formatDefault.format(dateAimed);
        }
        return strDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getMonth(long date) {
        Date dateAimed = new Date(date * 1000);
        SimpleDateFormat formatDefault = new SimpleDateFormat("MM");
        return formatDefault.format(dateAimed);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getHour(long date) {
        Date dateAimed = new Date(date * 1000);
        SimpleDateFormat formatDefault = new SimpleDateFormat("HH");
        return formatDefault.format(dateAimed);

    }

    @SuppressLint("SimpleDateFormat")
    public static String getMinute(long date) {
        Date dateAimed = new Date(date * 1000);
        SimpleDateFormat formatDefault = new SimpleDateFormat("mm");
        return formatDefault.format(dateAimed);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDayOfMonth(long date) {
        Date dateAimed = new Date(date * 1000);
        SimpleDateFormat formatDefault = new SimpleDateFormat("dd");
        return formatDefault.format(dateAimed);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getYear(long date) {
        Date dateAimed = new Date(date * 1000);
        SimpleDateFormat formatDefault = new SimpleDateFormat("yyyy");
        return formatDefault.format(dateAimed);
    }

    public static String toDays(long hours) {
        // Divides by 86400, the number of seconds in a day, with integer division: 172800 gives
        // "2" and 86399 gives "0".
        return hours / 86400 + "";
    }

    /**
     * 字符串转换为MD5字符串
     */
    public static String md5(String string) {
        byte[] hash;
        String result = new String();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the same text hashes the same only
            // when that charset is the same.
            md5.update(string.getBytes());
            hash = md5.digest();
            // 将摘要的每个字节转换成两位十六进制字符
            StringBuffer hexString = new StringBuffer("");
            int i;
            for (int offset = 0; offset < hash.length; offset++) {
                // Java bytes are signed, so adding 256 maps -1 to 255. Values below 16 get a
                // leading "0", giving 32 lowercase hex characters in all.
                i = hash[offset];
                if (i < 0) i += 256;
                if (i < 16) hexString.append("0");
                hexString.append(Integer.toHexString(i));
            }
            result = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is not available, the empty string set above is returned.
            e.printStackTrace();
        }

        return result;
    }

    public static void logDebug(String title, String subTitle) {
        // Writes to stdout and to logcat at debug level, with title as the log tag.
        System.out.println(title + ": " + subTitle);
        Log.d(title, subTitle);
    }

    /**
     * 计算利息收益
     *
     * @param rate           利率
     * @param deadline       期限
     * @param money          金额
     * @param repaymentType  还款方式
     * @param isShouYiByDay  是否按天计算收益
     */
    public static double calculateInterest(String rate, String deadline,
                                           String money, String repaymentType,
                                           Boolean isShouYiByDay) {

        double cach = 0;
        // Values are parsed as float and then widened, so they carry float precision; non-numeric
        // strings throw NumberFormatException.
        double rateCach = Float.valueOf(rate);
        double moneyCach = Float.valueOf(money);
        float term = Float.valueOf(deadline);

        System.out.println("Apptool+isday" + isShouYiByDay);

        int _type = -1;

        System.out.println("Apptool+type" + _type);

        // Lump-sum repayment and monthly-interest-with-principal-at-maturity both map to simple
        // interest (3), and equal instalments map to the annuity formula (0). Any other text
        // leaves -1, which reaches the default case and yields 0.
        if ("一次性还款".equals(repaymentType))
            _type = 3;
        else if ("等额本息还款".equals(repaymentType))
            _type = 0;
        else if ("每月还息到期还本".equals(repaymentType))
            _type = 3;

        // Unboxes the Boolean, so null throws NullPointerException; true overrides any repayment
        // type with the daily formula (4).
        if (isShouYiByDay)
            _type = 4;

        if (term > 0 && rateCach > 0) {
            System.out.println("tyoe" + _type);
            System.out.println("money" + moneyCach);
            switch (_type) {
                case 0:
                    // Annuity with monthly rate r = rate/1200. For 1200 at 12% over 12 months, r =
                    // 0.01, the payment is about 106.62, 12 payments total about 1279.42, and the
                    // interest is about 79.42.
                    cach = moneyCach * rateCach / 1200
                            * Math.pow(1 + rateCach / 1200, term)
                            / (Math.pow(1 + rateCach / 1200, term) - 1) * term
                            - moneyCach;
                    break;
                case 1:
                    cach = moneyCach * rateCach * (Math.ceil(term / 3.0) + 1)
                            / 800;
                    break;
                case 2:
                    cach = moneyCach * rateCach * term / 1200;
                    break;
                case 3:
                    // Simple monthly interest: 1200 at 12% for 12 months gives 1200 * 12 * 12 /
                    // 1200 = 144.
                    cach = moneyCach * rateCach * term / 1200;
                    break;
                case 4:
                    // term is taken as days over a 365-day year: 10000 at 3.65% for 30 days gives
                    // 30.
                    cach = moneyCach * rateCach * term / 36500;
                    break;

                default:
                    break;
            }

            System.out.println("earnMoney" + cach);
            // Rounds to two decimals through text: 79.4239 formats as "79.42". Values below 1
            // format without a leading zero, e.g. ".50", which parseDouble reads back as 0.5.
            NumberFormat numberFormat = new DecimalFormat("#.00");
            String tempString = numberFormat.format(cach);
            cach = Double.parseDouble(tempString) * 100 / 100;

            return cach;
        }

        // When term or rate is not positive, there is no interest.
        return cach;

    }

    /**
     * 判断json中是否含有指定key
     */
    public static boolean hasJsonKey(JSONObject json, String key) {
        boolean flag = true;
        try {
            // Any exception, including from a missing key or a null json, makes the result false.
            json.getString(key);
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }

    /**
     * 验证是否合理字符和数字
     */
    public static boolean isValidUsername(String str) {
        // Requires 4 to 15 characters with at least one ASCII letter and one digit anywhere;
        // find() is used, so other characters are allowed, e.g. "ab_12" passes.
        if (str.length() >= 4 && str.length() <= 15) {
            Pattern letter = Pattern.compile("[a-zA-Z]+");
            Pattern number = Pattern.compile("[0-9]+");
            Matcher m = letter.matcher(str);
            //没有英文字母
            if (!m.find()) {
                return false;
            }
            // The letter search has moved the matcher's position, so reset() makes the digit
            // search start again from index 0; otherwise a digit before the first letter, as in
            // "1abc", would be missed.
            m.reset().usePattern(number); //replace the pattern
            //没有数字
            if (!m.find()) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 验证字母、数字和特殊字符 合理性
     */
    public static Boolean isValidPassword(String str) {
        // Requires 8 to 16 characters with at least one ASCII letter, plus at least one digit or
        // one character from the ASCII and full-width punctuation set below; "abcdefg!" passes.
        if (str.length() >= 8 && str.length() <= 16) {
            //特殊字符太多，在此不一一输入
            Pattern letter = Pattern.compile("[a-zA-Z]+");
            Pattern number = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？0-9]+");
            Matcher m = letter.matcher(str);
            //没有英文字母
            if (!m.find()) {
                return false;
            }

            m.reset().usePattern(number); //replace the pattern
            //没有数字或特殊字符
            if (!m.find()) {
                return false;
            }

            return true;
        } else {
            return false;
        }

    }

    /**
     * 验证字符 合理性
     */
    public static Boolean isValidLoginName(String str) {
        // Applies the same length, letter and digit checks as isValidUsername.
        if (str.length() >= 4 && str.length() <= 15) {

            Pattern letter = Pattern.compile("[a-zA-Z]+");
            Pattern number = Pattern.compile("[0-9]+");
            Matcher m = letter.matcher(str);
            //没有英文字母
            if (!m.find()) {
                return false;
            }

            m.reset().usePattern(number); //replace the pattern

            //没有数字
            if (!m.find()) {
                return false;
            }

            return true;
        } else {
            return false;
        }

    }

    /**
     * 验证email合理性
     */
    public static boolean isValidEmail(String text) {
        return text.matches("\\w+@\\w+\\.[a-z]+(\\.[a-z]+)?");
    }

    /**
     * 只允许中文
     */
    public static boolean isChineseText(String text) {
        // Exactly 2 to 5 characters, all from the CJK Unified Ideographs range U+4E00 to U+9FA5.
        return Pattern.matches("[\\u4E00-\\u9FA5]{2,5}", text);
    }

    /**
     * 允许身份证
     */
    public static boolean isIdCardNumber(String text) {
        // Format only: a non-zero digit, 13 to 16 digits, then one letter or digit, giving 15 to
        // 18 characters; isValidIdCard also checks the date and the check digit.
        return Pattern.matches("[1-9]\\d{13,16}[a-zA-Z0-9]{1}", text);
    }

    /**
     * 只允许正确的金额
     */
    public static boolean isValidAmount(String text) {
        // Whole numbers, or numbers with one or two decimals; "12.", ".5" and "-1" all fail.
        return Pattern.matches("^[0-9]+$|^[0-9]+\\.[0-9]{1,2}$", text);
    }

    /**
     * 只允许手机号码
     */
    public static boolean isMobileNumber(String text) {
        // An optional "+" with country digits, then 1, a second digit from 3, 4, 5, 7 or 8, and
        // nine more digits, covering the whole string.
        return Pattern.matches("(\\+\\d+)?1[34578]\\d{9}$", text);
    }

    public static String buildUniqueKey(String title, String prefix) {
        // Two calls with the same arguments in the same millisecond give the same key.
        return prefix + title + System.currentTimeMillis();
    }

    /**
     * Time of the last call that isRapidClick accepted; it starts at 0, so the first call is never
     * rapid.
     */
    private static long lastCallTime;

    public static boolean isRapidClick() {
        long currentCallTime = System.currentTimeMillis();
        // Rapid means strictly between 0 and 1000 ms after the last accepted call. Rejected calls
        // do not move lastCallTime, so the window is measured from the last accepted click; a
        // clock that moved backwards counts as not rapid.
        if ((0 < (currentCallTime - lastCallTime)) && ((currentCallTime - lastCallTime) < 1000)) {
            return true;
        } else {
            lastCallTime = currentCallTime;
            return false;
        }
    }

    //将计算结果保留两位小数点
    public static String formatDouble(Double target) {
        // Whole values print with no decimals (3.0 gives "3"). Others are rounded half-even to two
        // places, so 2.345 gives "2.34" and 2.355 gives "2.36"; a null target throws
        // NullPointerException on unboxing.
        if (Math.round(target) - target == 0) {
            return String.valueOf(Math.round(target.doubleValue()));
        } else {
            return String.format("%.2f", BigDecimal.valueOf(target.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue());
        }
    }

    /**
     * 创建与状态栏等高的占位View.
     */
    public static View createStatusBarPlaceholder(Context context, int color) {
        View statusBarPlaceHolder = new View(context);
        // The params are LinearLayout.LayoutParams, matching a LinearLayout parent, with full
        // width and the system status bar height.
        statusBarPlaceHolder.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(context)));
        statusBarPlaceHolder.setBackgroundColor(color);
        return statusBarPlaceHolder;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimension by name; if it is absent, getIdentifier returns 0 and
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 隐藏虚拟键盘.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the given view, so that view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * sp转px.
     */
    public static int spToPx(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 14 sp at
        // scaledDensity 2.75 is 38.5, which becomes 39.
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * dp转px.
     */
    public static int dpToPx(Context context, int value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by the physical horizontal dpi over 160 rather than by the density field: at xdpi
        // 320, 16 gives 32.
        float dpi = metrics.xdpi;
        float px = dpi / 160 * value;
        return Math.round(px);
    }

    /**
     * dp转px.
     */
    public static int dpToPxFloat(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dpi = metrics.xdpi;
        float px = dpi / 160 * value;
        return Math.round(px);
    }

    /**
     * 构建Spannable
     */
    public static Spannable buildNumberSpan(Context context, String text, int headSize, int tailSize) {
        Spannable span = new SpannableString(text);

        //find end of numbers, . and ,
        int i;
        // Finds where the leading run of digits, dots and commas ends: "12.5kg" stops at index 4.
        for (i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i)) && text.charAt(i) != '.' && text.charAt(i) != ',') {
                break;
            }
        }
        // the head span always covers at least the first character
        int numberEndPos = Math.max(i, 1);

        // The sizes are in pixels, since dip is false; the head span is inclusive at both ends, so
        // text inserted at its edges takes the large size.
        AbsoluteSizeSpan sizeSpanLarge = new AbsoluteSizeSpan(headSize, false);
        span.setSpan(sizeSpanLarge, 0, numberEndPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan sizeSpanSmall = new AbsoluteSizeSpan(tailSize, false);
        span.setSpan(sizeSpanSmall, numberEndPos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;

    }


    /**
     * 通过sdk封装方法获取Mac地址
     */
    public static String getMacAddress3(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        String mac = "";
        try {
            // Any exception, such as from a null WifiManager, is passed to Logger.error and leaves
            // mac at its empty default.
            wifiInfo = manager.getConnectionInfo();
            mac = wifiInfo.getMacAddress();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return mac;
    }

    /**
     * 通过wifi获取IP地址
     */
    public static String getIpAddress(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(
                Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        String ipAddress = "";
        try {
            // Failures are handled as in getMacAddress3, leaving the empty string.
            wifiInfo = manager.getConnectionInfo();
            ipAddress = intToIpString(wifiInfo.getIpAddress());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return ipAddress;
    }

    private static String intToIpString(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 判断身份证号是否合法
     * @param idNo 身份证号
     */
    public static boolean isValidIdCard(String idNo) {

        if(idNo == null){
            return false;
        }
        //首先字母都转换为小写
        idNo = idNo.toLowerCase();

        //  长度正确先
        if (   idNo == null
                || (idNo.length() != 18 && idNo.length() != 15)) {
            return false;
        }

        // Weights for the first 17 characters; the weighted sum mod 11 indexes lastChars, so a sum
        // of 29 gives index 7 and check character "5".
        final int[] varifyCode = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
        final String[] lastChars = { "1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2" };

        try{
            if (idNo.length() == 18) {
                // Characters 6 to 13 must form a strict yyyyMMdd date.
                final String birthString = idNo.substring(6, 6 + 8);
                final boolean isBirthValid = isValidDate(birthString, "yyyyMMdd");
                int sum = 0;
                for (int i = 0; i < idNo.length() - 1; i++) {
                    final String number = idNo.substring(i, i + 1);
                    // A non-digit among the first 17 characters makes parseInt throw
                    // NumberFormatException, which the catch below turns into false.
                    sum += varifyCode[i] * Integer.parseInt(number);
                }

                //IDNo is valid
                return lastChars[sum % 11].equals(idNo.substring(17)) && isBirthValid;
            } else {
                // 15-character numbers get only a date check: the six characters at 6 to 11 are
                // read as yyMMdd with a "19" century prefix, and no check digit is tested.
                final String birthString = "19" + idNo.substring(6, 6 + 6);
                final boolean isBirthValid = isValidDate(birthString, "yyyyMMdd");

                if(isBirthValid){
                    return true;
                }else{
                    return false;
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 严格判断日期是否合法。
     *
     * @param str 日期字串
     * @param formatString 格式
     * @return true表示日期正确，false表示日期非法
     */
    public static boolean isValidDate(String str, String formatString) {
        boolean isSuccess = true;

        SimpleDateFormat formatter = new SimpleDateFormat(formatString);
        try {
            // Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead of
            // rolling them over. parse(String) may stop before the end of the text, so trailing
            // characters do not cause a failure.
            formatter.setLenient(false);
            formatter.parse(str);
        } catch (ParseException e) {
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * 检查姓名是否合法
     * 中文名 或 少数名族（中文 • 中文）
     */
    public static boolean isValidChineseName(String str) {

        // Names with a middle dot (U+00B7) or a bullet (U+2022) must be Chinese, exactly one
        // separator, then Chinese. Other names must be entirely Chinese, so the empty string
        // fails; null throws NullPointerException.
        if (str.contains("·") || str.contains("•")) {

            //是否为(中文·中文) or (中文•中文)
            if (str.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$")) {
                return true;
            } else {
                return false;
            }

        } else {

            //是否为全中文字符
            if (str.matches("^[\\u4e00-\\u9fa5]+$")) {
                return true;
            } else {
                return false;
            }

        }

    }


    /** True when an installed activity can handle {@code intent}. */
    public static boolean isIntentAvailable(Intent intent) {
        PackageManager packageManager = App.getAppContext().getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity call can resolve to; the query uses the package manager of
        // App.getAppContext().
        return !packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
