package com.pb.util;

public class InputUt {

	//====================================================================================
	// 입력값을 HTML 화면에 그대로 보여줄 수 있도록 변환 (null 은 "")
	//====================================================================================
	public String inputText(String str){

		if( str == null ) return "";

		// & 를 먼저 바꾸어야 뒤에서 만든 &lt; 등이 다시 바뀌지 않는다.
		str = getReplace(str, "&", "&amp;");
		str = getReplace(str, "<", "&lt;");
		str = getReplace(str, ">", "&gt;");
		str = getReplace(str, "\"", "&quot;");
		str = getReplace(str, "'", "&#39;");

		return str;

	} // end public

	//====================================================================================
	// src 안의 from 을 모두 to 로 바꾼다. (src 가 null 이면 null)
	//====================================================================================
	public static String getReplace(String src, String from, String to){

		if( src == null ) return null;

		return src.replace(from, to);

	} // end public

} // end class
