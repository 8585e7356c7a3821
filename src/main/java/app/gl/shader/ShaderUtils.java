/*
 * Wraps GLES20 calls that compile a shader from raw resource text and link a vertex and a fragment
 * shader into a program. loadShader reads the resource into one string, creates and compiles a
 * shader of the requested type, prints the compile status, and returns the shader id either way.
 * linkProgram attaches two such ids, links them and returns the program id, or 0 when creation or
 * linking fails. Both need a current GL context on the calling thread.
 */
package app.gl.shader;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShaderUtils
{
   public static int linkProgram(int verShaderId, int fragShaderId)
   {
      int programId = GLES20.glCreateProgram();

      // glCreateProgram returns 0 on failure, and that 0 is passed straight back to the caller.
      if (programId != 0)
      {
         GLES20.glAttachShader(programId, verShaderId);
         GLES20.glAttachShader(programId, fragShaderId);

         GLES20.glLinkProgram(programId);

         int[] linked = new int[1];
         GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linked, 0);

         // A failed link prints the info log, deletes the program and resets the id to 0, matching
         // the return for a failed create.
         if (linked[0] == 0)
         {
            System.err.println(new StringBuilder().append("Could not load shader program: \n")
                                  .append(GLES20.glGetProgramInfoLog(programId)).toString());
            GLES20.glDeleteProgram(programId);
            programId = 0;
         }
      }

      return programId;
   }

   public static int loadShader(Context context, int shaderType, int resId)
   {
      // Shader source is read from a raw resource, one line at a time
      StringBuilder stringBuilder = new StringBuilder();
      try
      {
         InputStream inputStream = context.getResources().openRawResource(resId);
         BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
         try
         {
            String nextLine;
            while ((nextLine = reader.readLine()) != null)
            {
               stringBuilder.append(nextLine);
               // readLine strips line terminators, so one is appended back; without it the lines
               // would run together and a // comment would swallow the code after it.
               stringBuilder.append("\r\n");
            }
         } finally
         {
            reader.close();
         }
      } catch (IOException e)
      {
         e.printStackTrace();
      } catch (Resources.NotFoundException e)
      {
         e.printStackTrace();
      }
      String shaderCode = stringBuilder.toString();
      int shaderId = GLES20.glCreateShader(shaderType);

      GLES20.glShaderSource(shaderId, shaderCode);
      GLES20.glCompileShader(shaderId);

      int[] compiled = new int[1];
      GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, compiled, 0);
      // The shader id is returned whether or not compilation succeeded; only the printed message
      // tells the two cases apart.
      if (compiled[0] == 0)
      {
         System.err.println(new StringBuilder().append("Could not load shader: \n")
                               .append(GLES20.glGetShaderInfoLog(shaderId)).toString());
      } else
      {
         System.out.println(new StringBuilder().append("Shader compiled: ")
                               .append(shaderId).toString());
      }
      return shaderId;
   }
}
