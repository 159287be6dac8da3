package Psft.Pt8.Interlinks;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

// utility to dump data to a debug file
public class PSFileOut
{

	String                           m_outfile;

	PrintWriter                      m_fileout;

	// open the output file
	public PSFileOut(String fname)
	{
        m_outfile = fname;
        try 
		{
			File fout = new File(m_outfile);
			// FileWriter truncates an existing file. On IOException the error is only printed and
			// m_fileout stays null.
			m_fileout = new PrintWriter(new FileWriter(fout));
        }
        catch(IOException e)
		{
			System.out.println(e);
        }
	}

	// write to file
	public boolean dump(String msg)
	{
		m_fileout.println(msg);
		return(true);
	}

	// close the file
	public boolean close()
	{
		m_fileout.close();
		return(true);
	}
}
