/*
 * First-in, first-out queue of image references built from two stacks. Offer pushes onto the
 * inbound stack, and poll drains it into the outbound stack only when the outbound stack is empty,
 * which reverses the order.
 */
package lanlavia.carrey.bitmapcachedemo;

import lanlavia.carrey.bitmapcachedemo.ImageManager2.ImageRef;

import java.util.Stack;

public class QueueImplementByTwoStacks {
    private Stack<ImageRef> mImageQueue = new Stack<ImageRef>();
    private Stack<ImageRef> stack2 = new Stack<ImageRef>();

    QueueImplementByTwoStacks() {
    }

    public ImageRef poll() {
        ImageRef re = null;
        if(!stack2.empty()){
            re = stack2.pop();
        }else{
            // Example: after offering A then B, B is moved across first and A second, so A is
            // popped first. Poll returns null when both stacks are empty.
            while(!mImageQueue.empty()){
                re = mImageQueue.pop();
                stack2.push(re);
            }
            if(!stack2.empty())
                re = stack2.pop();
        }
        return re;

    }
    public ImageRef offer(ImageRef o) {
        mImageQueue.push(o);
        return o;
    }

}
