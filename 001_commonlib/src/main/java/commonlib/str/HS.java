/*
 * Static string helpers for repeating, trimming, padding, removing and replacing text, and for
 * splitting it into a Vector. Each method works only on its arguments and shares no state with the
 * others. The trim, pad and include-delimiter split methods catch their own exceptions, log or
 * print them, and hand back the input. remove, replaceStr and splitStr catch nothing, so failures
 * reach the caller.
 */
package commonlib.str;

import commonlib.debug.RKDebug;

import java.util.Vector;

public class HS {
/**
 * Appends str n_times over, so ("ab", 3) gives "ababab"; a count of zero or less gives an empty
 * string.
 */
public static String duplicate(String str, int n_times) {
  StringBuffer sb = new StringBuffer();
  for (int i=0; i<n_times; i++)
    sb.append(str);
  return sb.toString();
  }

public static String leftTrim(String content) {
  // Strips leading spaces, one per recursive call. Only the space character counts, so a tab stops
  // it. Null becomes "", and an all-space string ends as "" through the length check below.
  // Example: "  a" recurses to " a", then to "a".
  try {
     if (content == null) return "";
     int i = 0;
     if (i >= content.length()) return content;
     if (content.charAt(i) != ' ') return content;
     if (i+1 >= content.length()) return "";
     return leftTrim(content.substring(i+1));
  } catch (Exception e) {
    RKDebug.warning(null, "Exception in leftTrim");
    RKDebug.warning(null, "Content is:"+content);
    RKDebug.exception(e);
    return content;
    }
  }

/**
 * Prepends pattern once for each missing character, so ("7", "0", 3) gives "007". A str already at
 * len or longer comes back unchanged. A null str throws inside the try, is printed, and is
 * returned as null.
 */
public static String lpad(String str, String pattern, int len) {
  try {
    String result = str;
    int remain_len = len - str.length();
    if (remain_len <= 0 ) return str;
    for(int i=0; i<remain_len; i++)
      result = pattern + result;
    return result;
    } catch (Exception ex) {
         System.out.println("HS.lpad:"+ex.getMessage());
         return str;
         }
  }

/**
 * Console demo that prints sample non-ASCII strings, one of them re-decoded as Big5_HKSCS from its
 * platform-default bytes; any exception is swallowed.
 */
public static void main(String[] args) {
  try {
    String stre = new String (("setting up system property ,\u5728\u8f49\u4e2d\u6587:\u9c02\u9b5a\u90a8").getBytes(),"Big5_HKSCS") ;
    System.out.println("stre = "+stre);
                
    System.out.println("chinese = \u4e2d\u6587:\u9c02\u9b5a\u90a8");
    
    String CHINESE = "\u674e\u5927\u660e\u4f4f\u5728\u6df1\u6c34\u57d7,\u518d\u642c\u53bb\u9c02\u9b5a\u90a8,\u6052\u751f!";
    System.out.println("CHINESE = "+CHINESE);

    String str = "\u738b\u5c0f\u6587,abcd,\u5f35\u5fd7\u5f37,\u4f55\u5bb6\u6a02";
    String substr = str.substring(2,3);
    System.out.println("substr = "+substr);
    } catch (Exception e) {}
  }

/**
 * Drops every occurrence of rmchr by copying the stretches between matches. end holds the index of
 * the last match, or -1 before any. Trace "a,b" with ',': at i=1 "a" is copied, and at the last
 * index the tail from 2 to 3 adds "b", giving "ab". An empty input returns "".
 */
public static String remove(String strContent, char rmchr) {
  int begin; int end=-1;
  StringBuffer strBuffer = new StringBuffer("");
  for (int i=0; i<strContent.length(); i++) {
    if (strContent.charAt(i)==rmchr) {
      begin = end+1; end = i;
      strBuffer.append(strContent.substring(begin, end));
      }
    if (i==strContent.length()-1) {
      begin = end+1; end = i;
      strBuffer.append(strContent.substring(begin, end+1));
      }
    }
  return strBuffer.toString();
  }

/**
 * Replaces every non-overlapping occurrence from left to right. The consumed prefix is cut off
 * inputString each time, so replaced text is never searched again; ("aaa", "aa", "b") gives "ba".
 */
public static String replaceStr(String inputString, 
                                String oldString, 
                                String newString) 
{
     StringBuffer buffer = new StringBuffer();
     int pos = 0;
     
     while((pos = inputString.indexOf(oldString)) != -1) 
       {
          buffer.append(inputString.substring(0, pos));
          buffer.append(newString);          
          inputString = inputString.substring(pos + oldString.length());
       }
     buffer.append(inputString);
    
      return buffer.toString();
              
   }

/**
 * Mirror of leftTrim: drops one trailing space per recursive call. An empty string is returned as
 * is, and null becomes "".
 */
public static String rightTrim(String content) {
  try {
    if (content == null) return "";
    int i = content.length()-1;
    if (i < 0) return content;
    if (content.charAt(i) != ' ') return content;
    return rightTrim(content.substring(0,i));
    } catch (Exception e) {
      RKDebug.warning(null, "Exception in rigthTrim");
      RKDebug.warning(null, "Content is:"+content);
      RKDebug.exception(e);
      return content;
      }
  }

/**
 * Same as lpad but appends, so ("7", "0", 3) gives "700".
 */
public static String rpad(String str, String pattern, int len) {
  try {
    String result = str;
    int remain_len = len - str.length();
    if (remain_len <= 0 ) return str;
    for(int i=0; i<remain_len; i++)
      result = result + pattern;
    return result;
    } catch (Exception ex) {
         System.out.println("HS.rpad:"+ex.getMessage());
         return str;
         }
  }

/**
 * Returns the pieces with each delimiter kept as its own element: "a,b" split on "," gives [a,
 * ",", b]. The pos > 0 test skips an empty piece before a delimiter, but the final remainder is
 * always added, so "a," gives [a, ",", ""].
 */
public static Vector splitStr(String inputString, String delimit) 
{
   Vector vStr = new Vector();
   int pos = 0;
   String temp;   

   while ( (pos = inputString.indexOf(delimit)) != -1 )
     {   
        if ( pos > 0 )
           vStr.add(inputString.substring(0, pos));
        vStr.add(delimit);
        temp = inputString.substring(pos + delimit.length());
        inputString = temp;
     }   
        vStr.add(inputString);
        return vStr;
  }

  // Splits the string before each occurrence of splitBy,
  // so every piece after the first one starts with splitBy.
  public static Vector splitStrIncludeDelimiter(String inputString, String splitBy) 
  {
     try{
        String str = inputString;
        java.util.Vector vPiece = new java.util.Vector();
        int pos = -1;
        // Searching from index 1 stops a piece that already begins with splitBy from being cut
        // into an empty piece. pos is therefore either -1 or at least 1, and -1 ends the loop.
        // Example: "a;b;c" split on ";" yields a, ";b", ";c".
        do
        {
          pos = str.indexOf(splitBy, 1);       // find the next occurrence of "splitBy" after the first character.
          if (pos>= 0)
            {
              String piece = str.substring(0, pos);
              str = str.substring(pos);
              vPiece.add(piece);
            }
        } while (pos > 0);
        
        vPiece.add(str);
        return vPiece;
     }
     catch (Exception ex) {
       // On any exception, such as a null input, the whole input comes back as the only element.
       java.util.Vector v = new java.util.Vector();
       RKDebug.exception(ex);
       v.add(inputString);
       return v;
       }
  }

}
