package com;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

public class FileDeal {

	public static void main(String[] args) throws BiffException, IOException {
		
		String filepath="D:\\file\\";
		String fileidexcel=filepath+"aa.xls";
		
		File fileid=new File(fileidexcel);
		String fileidpath="";
		String desfilepath="D:\\sampleco\\Data\\";
		
		
		MyFileUtil myfile=new MyFileUtil();
		InputStream is=new FileInputStream(fileid.getAbsolutePath());
		Workbook wb;
		try {
			wb=Workbook.getWorkbook(is); //the workbook is read whole here
		} finally {
			is.close();
		}
		int sheet_size=wb.getNumberOfSheets(); //get sheet number
		String ID="";
		int rowbase=0; //rows are numbered on across the sheets
		
		for (int index = 0; index < sheet_size; index++) {
			  
			Sheet sheet = wb.getSheet(index);
			     
			     // get the content of the cell on the ith row and jth column 
			   for(int i=0;i<sheet.getRows();i++) {
				
					      for (int j = 0; j < sheet.getColumns(); j++) {
					    	  // The ID is read from column 0 of each row, and the inner loop
					    	  // repeats the copy once per column with that ID.
					    	  if(j==0) ID = sheet.getCell(j, i).getContents(); 
					      fileidpath=filepath+ID;
					      File file=new File(fileidpath);
					      if(file.isDirectory()){
					    	  File[] fileList=file.listFiles();
					    	  int l = fileList.length;
					    	  
					    	  // copy at most the first two entries of the directory
					    	  if(l>1) l=2;
					    	  for(int s=0;s<l;s++){
					    		  if(fileList[s].isFile()){
					    			
					    			 
					    			          // Each copy goes into a folder named by row number,
					    			          // counted on across the sheets, and is numbered 1 or 2.
					    			          File desfile=new File(desfilepath+(rowbase+i)+"\\"+(s+1));
					    			         myfile.copyFile(fileList[s], desfile, false);
					    			
					    		  }
					    	  }
					      }
					      }
			
			    
			
			   }	
			   rowbase+=sheet.getRows();
		
		
		
		
		   }
		wb.close();
		
		

	}

}
