/*
 * Holds a list of row lists that grows on demand, so cells can be written at any non-negative row
 * and column. New space is padded with empty rows and null cells. Negative indices are ignored by
 * the writers and read as null by get.
 */
package com.zenratro.flappytrex.utils;

import java.util.ArrayList;

public class ArrayList2D<E> {

    ArrayList<ArrayList<E>> array;

    public ArrayList2D(int rows, int cols){
        array = new ArrayList<>();
        init(rows, cols);
    }

    /**
     * fillWithRows takes the last index, hence rows - 1. For example, (2, 3) leaves two rows of
     * three nulls each.
     */
    public void init(int rows, int cols){
        fillWithRows(rows - 1);
        for(int i=0; i<rows; i++){
            fillRowWithCols(i, cols - 1);
        }
    }

    public void ensureCapacity(int num){
        array.ensureCapacity(num);
    }

    /**
     * Adds empty rows until index row exists, then reserves room for num cells in that row.
     */
    public void ensureCapacity(int row, int num){
        if(row >= 0){
            ensureCapacity(row);
            while(getNumRows() <= row)
                array.add(new ArrayList<E>());
            array.get(row).ensureCapacity(num);
        }
    }

    public void setData(int row, int col, E data){

        if(row >=0 && col >= 0) {

            if (getNumRows() < (row + 1))
                fillWithRows(row);

            if (getNumCols(row) < (col + 1))
                fillRowWithCols(row, col);

            array.get(row).set(col, data);
        }
    }

    private void fillRowWithCols(int row, int col){
        if(row >= 0 && col >= 0) {
            // Cells up to origsize already exist and are kept; only the missing indices up to col
            // are appended as null.
            int origsize = array.get(row).size() - 1;
            for(int i=0; i<=col; i++){
                if(i > origsize)
                    array.get(row).add(null);
            }
        }
    }

    private void fillWithRows(int row){
        if(row >= 0) {
            int origsize = array.size() - 1;
            for(int i=0; i<=row; i++){
                if(i > origsize)
                    array.add(new ArrayList<E>());
            }
        }
    }

    public E get(int row, int col){

        if(row >= 0 && col >= 0) {
            // An out-of-range read gives null, the same as an unset cell.
            if (row >= array.size() || col >= array.get(row).size())
                return null;
            else
                return array.get(row).get(col);
        }
        else
            return null;
    }

    public void set(int row, int col, E datum){

        if(row >=0 && col >= 0) {
            // Makes the row exist; fillRowWithCols then pads it so that index col exists before
            // set.
            ensureCapacity(row, col);
            fillRowWithCols(row, col);
            array.get(row).set(col, datum);
        }
    }

    public int getNumRows(){
        return array.size();
    }

    public int getNumCols(int row){
        // A non-negative row past the last one throws, as ArrayList.get does.
        if(row < 0)
            return 0;
        else
            return array.get(row).size();
    }
}
