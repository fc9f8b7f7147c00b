package garteto.v7;

import garteto.u4.c;
import garteto.u4.m;

/**
 * Takes an ExportFragment but keeps no reference to it.
 */
public class TextOutlineCallback extends c {


    public TextOutlineCallback(ExportFragment owner) {
    }

    @Override
    public void u(m mVar) {
    }
}
