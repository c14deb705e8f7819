/*
 * Parses a quiz XML file with a SAX parser into a list of QuizData objects. A question element
 * starts a new QuizData, and text inside q, option and duration elements is gathered in a shared
 * buffer while the valid flag is set. On each matching end tag, that text is stored into the
 * current QuizData, and the end of question appends it to the list. The input is opened through
 * the ContentResolver when a saved flag is set, and read straight from the file otherwise. Parse
 * errors are printed, and the questions finished up to that point are returned.
 */
package com.qualelix.raltevia.Utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.qualelix.raltevia.Model.QuizData;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseXML {
    /**
     * Holds the type attribute of the q or option being read, with "text" used when the attribute
     * is absent.
     */
    String type = "";
    /**
     * This list is an instance field, so calling parse again on the same object appends to the
     * questions from earlier calls.
     */
    ArrayList<QuizData> list = new ArrayList<>();
    QuizData data;
    /**
     * Counts the options of the current question from 1, and is reset at each question start.
     */
    int option_count;
    StringBuilder temp = new StringBuilder();
    /**
     * When true, characters() copies text into temp; each handled end tag sets it back to false,
     * so whitespace between elements is not collected.
     */
    boolean valid;
    Context mContext;
    public ParseXML(Context mContex){
       mContext = mContex;
    }
    public ArrayList<QuizData> parse(String path){
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // Turning off external general and parameter entities stops the parser from pulling
            // entity content from outside the document.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = parserFactory.newSAXParser();
            DefaultHandler handler = new DefaultHandler(){
                @Override
                public void characters(char[] ch, int start, int length) throws SAXException {
                    super.characters(ch, start, length);
                    // SAX may deliver one text node in several chunks, so chunks are appended
                    // rather than replacing the buffer.
                    if(valid){
                       temp.append(ch,start,length);
                    }
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);

                    // Tag names are matched ignoring case, so QUESTION and question are handled
                    // the same way.
                    if(qName.equalsIgnoreCase("question")){
                        option_count = 0;
                        temp.setLength(0);
                        type = "";
                        data = new QuizData();
                        data.setId(attributes.getValue("id"));
                        valid = true;
                    }
                    else if(qName.equalsIgnoreCase("q")){
                        temp.setLength(0);
                        type = attributes.getValue("type");
                        if(type == null)
                            type = "text";
                        valid = true;
                    }
                    else if(qName.equalsIgnoreCase("options")){
                        // Option end tags append to the list created here, so option elements must
                        // sit inside an options element of the current question.
                        data.options = new ArrayList<>();
                    }
                    else if(qName.equalsIgnoreCase("option")){
                        temp.setLength(0);
                        option_count++;
                        type = attributes.getValue("type");
                        if(type == null)
                            type = "text";
                        // Any answer attribute marks this option; for example, on the third option
                        // option_count is 3 and setAnswer receives 2.
                        if(attributes.getValue("answer")!=null)
                            data.setAnswer(option_count-1);
                        valid = true;
                    }
                    else if(qName.equalsIgnoreCase("duration")){
                        temp.setLength(0);
                        valid = true;
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);
                    try {
                        if(qName.equalsIgnoreCase("question")){
                            list.add(data);
                            valid = false;
                        }
                        else if(qName.equalsIgnoreCase("q")){
                            HashMap<String,String> hashMap = new HashMap<>();
                            // The question is stored as a one-entry map from its text to its type,
                            // for example {"What is 2+2?" -> "text"}.
                            hashMap.put(temp.toString(), type);
                            data.setQuestion(hashMap);
                            valid = false;
                        }
                        else if(qName.equalsIgnoreCase("option")){
                            HashMap<String,String> hashMap = new HashMap<>();
                            hashMap.put(temp.toString(), type);
                            data.options.add(hashMap);
                            valid = false;
                        }
                        else if(qName.equalsIgnoreCase("duration")){
                            data.setDuration(temp.toString());
                            valid = false;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        valid = false;
                    }

                }
            };
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
            // The "valid_for_uri" flag from the "user_data" file picks the input route; when it is
            // absent it counts as false and the File overload is used.
            boolean Is_valid = sharedPreferences.getBoolean("valid_for_uri",false);
            if(Is_valid) {
                Uri uri = Uri.fromFile(new File(path));
                // The stream is closed by try-with-resources once parsing ends or throws.
                try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                    parser.parse(in, handler);
                }
                 }
             else {
                parser.parse(new File(path), handler);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

}
