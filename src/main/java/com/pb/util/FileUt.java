package com.pb.util;

import java.io.File;

public class FileUt {

	//====================================================================================
	// 주어진 경로의 파일을 삭제하고 삭제 여부를 돌려준다.
	//====================================================================================
	public boolean fileDelete(String path){

		File file = new File(path);

		return file.isFile() && file.delete();

	} // end public

} // end class
