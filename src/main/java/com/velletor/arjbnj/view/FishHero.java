/*
 * Player fish that keeps its own position, animation counters, alpha and size level. setTarget
 * picks a destination; each update then steps the fish along the heading in
 * GameState.headingSin/headingCos, clamps it to an 800 by 480 area and stops it near the target.
 * bite suspends swimming for a fixed number of updates, and startEatAnimation plays the eat frames
 * once before swimming resumes. reset returns it to the start point at low alpha, and update fades
 * it back in before it may move again.
 */
package com.velletor.arjbnj.view;

import com.app.game.util.GameState;

import org.loon.framework.android.game.b.a.h;

public final class FishHero {
    private int x;
    private int y;
    private h[] eatImages;
    private boolean biting;
    private int biteFrame;
    private int biteDrawHeight;
    private int targetX;
    private h[] swimSprites;
    private int targetY;
    private h[] eatSprites;
    private int biteTimer;
    private int frame;
    private int eatAnimation;
    private int alpha;
    private h[] swimImages;
    private h[] biteSprites;
    private h[] biteImages;
    private double scale;
    private int level;
    private boolean moving;
    private boolean fadingIn;
    private int drawHeight;
    private boolean facingLeft;
    private int spriteWidth;
    private int spriteHeight;
    private int drawWidth;
    private int baseSpeed;
    private int biteHeight;

    /**
     * Builds three pairs of arrays; at each index a sprite is derived from the image. draw uses
     * the images when facingLeft is set and the sprites otherwise. The fish starts at (400, 240)
     * with alpha 150 and fadingIn set.
     */
    public FishHero() {
        this.swimSprites = new h[10];
        this.swimImages = new h[10];
        this.eatSprites = new h[3];
        this.eatImages = new h[3];

        for(int index = 0; index < this.swimSprites.length; ++index) {
            this.swimImages[index] = h.a("/assets/souce/myfishhero/nzhu_1000" + (index + 1) + ".png");
            this.swimSprites[index] = h.a(this.swimImages[index], this.swimImages[index].f(), this.swimImages[index].d());
        }

        for(int index = 0; index < this.eatImages.length; ++index) {
            this.eatImages[index] = h.a("/assets/souce/myfishhero/nzhu_1001" + (index + 1) + ".png");
            this.eatSprites[index] = h.a(this.eatImages[index], this.eatImages[index].f(), this.eatImages[index].d());
        }

        this.biteSprites = new h[3];
        this.biteImages = new h[3];

        for(int index = 0; index < this.biteSprites.length; ++index) {
            this.biteImages[index] = h.a("/assets/souce/myfishhero/zuo" + (index + 1) + ".png");
            this.biteSprites[index] = h.a(this.biteImages[index], this.biteImages[index].f(), this.biteImages[index].d());
        }

        System.gc();
        this.x = 400;
        this.y = 240;
        this.alpha = 150;
        this.fadingIn = true;
        this.scale = 0.45D;
        this.spriteWidth = this.swimSprites[0].f();
        this.spriteHeight = this.swimSprites[0].d();
        // The level-1 dimensions are 0.45 times the first swim sprite's f() and d() values,
        // truncated. For example, 200 and 100 give 90 and 45.
        this.drawWidth = (int)(this.swimSprites[0].f() * 0.45D);
        this.drawHeight = (int)(this.swimSprites[0].d() * 0.45D);
        this.biteHeight = this.biteImages[0].d();
        this.biteDrawHeight = (int)(this.biteImages[0].d() * 0.45D);
        this.level = 1;
        // Integer division adds one speed point per 4 of difficulty. For example, difficulty 10
        // gives 10 / 4 = 2, so the speed is 17.
        this.baseSpeed = GameState.difficulty / 4 + 15;
    }

    public final int getAlpha() {
        return this.alpha;
    }

    /**
     * Only levels 1 to 3 recompute the dimensions; any other value is stored but keeps the
     * previous ones. The factors are 0.45, then 0.45 + 0.15, then 0.45 + 0.3.
     */
    public final void setLevel(int level) {
        this.level = level;
        // the fish grows with each level
        switch(level) {
        case 1:
            this.drawWidth = (int)(this.swimSprites[0].f() * this.scale);
            this.drawHeight = (int)(this.swimSprites[0].d() * this.scale);
            this.biteDrawHeight = (int)(this.biteImages[0].d() * this.scale);
            break;
        case 2:
            this.drawWidth = (int)(this.swimSprites[0].f() * (this.scale + 0.15D));
            this.drawHeight = (int)(this.swimSprites[0].d() * (this.scale + 0.15D));
            this.biteDrawHeight = (int)(this.biteImages[0].d() * (this.scale + 0.15D));
            break;
        case 3:
            this.drawWidth = (int)(this.swimSprites[0].f() * (this.scale + 0.3D));
            this.drawHeight = (int)(this.swimSprites[0].d() * (this.scale + 0.3D));
            this.biteDrawHeight = (int)(this.biteImages[0].d() * (this.scale + 0.3D));
        }

    }

    /**
     * A point within 5 pixels of the current position on both axes is ignored. A difference of
     * more than 5 on either axis becomes the new target and sets moving.
     */
    public final void setTarget(int x, int y) {
        if(y > this.y + 5 || y < this.y - 5 || x > this.x + 5 || x < this.x - 5) {
            this.moving = true;
            this.targetX = x;
            this.targetY = y;
        }

    }

    /**
     * The coordinates passed run from x - drawWidth / 2 to x + drawWidth / 2 across, and from y -
     * drawHeight (biteDrawHeight while biting) to y down. Frame counters are divided by 2, so each
     * picture lasts two updates.
     */
    public final void draw(org.loon.framework.android.game.b.a.a.a g) {
        // While fading in below 255, 145 is passed when alpha is at least 150 and 0 otherwise.
        // After drawing, 255 is passed whenever alpha has not yet reached 255.
        if(this.fadingIn) {
            if(this.alpha != 255) {
                if(this.alpha >= 150) {
                    g.a(145);
                } else {
                    g.a(0);
                }
            }
        }

        // Biting takes precedence over the eat frames, and the eat frames over the swim frames, in
        // both facing directions.
        if(this.facingLeft) {
            if(this.biting) {
                g.a(this.biteImages[this.biteFrame / 2], this.x - (this.drawWidth >> 1), this.y - this.biteDrawHeight, (this.drawWidth >> 1) + this.x, this.y, this.spriteWidth, this.biteHeight);
            } else if(this.eatAnimation == 0) {
                g.a(this.swimImages[this.frame / 2], this.x - (this.drawWidth >> 1), this.y - this.drawHeight, (this.drawWidth >> 1) + this.x, this.y, this.spriteWidth, this.spriteHeight);
            } else {
                g.a(this.eatImages[this.frame / 2], this.x - (this.drawWidth >> 1), this.y - this.drawHeight, (this.drawWidth >> 1) + this.x, this.y, this.spriteWidth, this.spriteHeight);
            }
        } else if(this.biting) {
            g.a(this.biteSprites[this.biteFrame / 2], this.x - (this.drawWidth >> 1), this.y - this.biteDrawHeight, (this.drawWidth >> 1) + this.x, this.y, this.spriteWidth, this.biteHeight);
        } else if(this.eatAnimation == 0) {
            g.a(this.swimSprites[this.frame / 2], this.x - (this.drawWidth >> 1), this.y - this.drawHeight, (this.drawWidth >> 1) + this.x, this.y, this.spriteWidth, this.spriteHeight);
        } else {
            g.a(this.eatSprites[this.frame / 2], this.x - (this.drawWidth >> 1), this.y - this.drawHeight, (this.drawWidth >> 1) + this.x, this.y, this.spriteWidth, this.spriteHeight);
        }

        if(this.alpha != 255) {
            g.a(255);
        }

    }

    /**
     * Movement is cancelled by making the target the current position. Resetting biteTimer makes
     * the bite last 41 updates before update clears it. Passing false ends biting at once but
     * still stops the fish and plays the sound.
     */
    public final void bite(boolean biting) {
        if(GameState.soundEnabled) {
            org.loon.framework.android.game.c.a.a clip = new org.loon.framework.android.game.c.a.a("sound/hitme.ogg");
            clip.b();
            clip.c();
        }

        this.targetX = this.x;
        this.targetY = this.y;
        this.moving = false;
        this.biting = biting;
        this.biteTimer = 0;
    }

    public final int getSpeed() {
        return this.baseSpeed;
    }

    public final int getDrawHeight() {
        return this.drawHeight;
    }

    public final int getDrawWidth() {
        return this.drawWidth;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * Alpha restarts at 60, so update needs 46 ticks before movement is allowed (alpha above 150)
     * and 98 ticks to reach 255. Level, dimensions, frame and eatAnimation are kept.
     */
    public final void reset() {
        this.x = 400;
        this.y = 240;
        this.alpha = 60;
        this.fadingIn = true;
        this.biting = false;
        this.moving = false;
        this.baseSpeed = GameState.difficulty / 4 + 15;
    }

    public final boolean isFacingLeft() {
        return this.facingLeft;
    }

    public final boolean isFadingIn() {
        return this.fadingIn;
    }

    public final boolean isBiting() {
        return this.biting;
    }

    /**
     * While biting, only biteFrame and biteTimer advance; position, alpha and the swim frame stay
     * frozen.
     */
    public final void update() {
        if(this.biting) {
            ++this.biteFrame;
            // Three bite images at two updates each give biteFrame 0..5.
            if(this.biteFrame > this.biteSprites.length * 2 - 1) {
                this.biteFrame = 0;
            }

            ++this.biteTimer;
            if(this.biteTimer > 40) {
                this.biteTimer = 0;
                this.biting = false;
                this.targetX = this.x;
                this.targetY = this.y;
                this.moving = false;
            }
        } else {
            ++this.frame;
            // fade in after a reset
            if(this.alpha != 255) {
                // Alpha rises 2 per tick and is capped at 255, and reaching the cap clears
                // fadingIn. From 150 this takes 53 ticks.
                this.alpha += 2;
                if(this.alpha >= 255) {
                    this.alpha = 255;
                    this.fadingIn = false;
                }
            }

            // Movement waits until alpha exceeds 150, so the fish cannot be steered during the
            // early part of a fade.
            if(this.moving && this.alpha > 150) {
                // A 2-pixel dead zone leaves facingLeft unchanged when the target is almost
                // straight above or below.
                if(this.x < this.targetX - 2) {
                    this.facingLeft = false;
                } else if(this.x > this.targetX + 2) {
                    this.facingLeft = true;
                }

                // headingSin and headingCos hold the sine and cosine of the touch angle set by the
                // angle tasks, so this steps the fish along that direction.
                this.x = (int)(this.x - (this.baseSpeed + GameState.speed) * GameState.headingSin);
                // Each step moves baseSpeed + GameState.speed pixels along the heading and
                // truncates. For example, speed 17 with sin 0.6 and cos 0.8 moves (400, 240) to
                // (389, 253).
                this.y = (int)(this.y + (this.baseSpeed + GameState.speed) * GameState.headingCos);
                // x is the horizontal centre, so it is clamped to keep half of drawWidth inside 0
                // to 800.
                if(this.x > 800 - (this.drawWidth >> 1)) {
                    this.x = 800 - (this.drawWidth >> 1);
                }

                if(this.x < this.drawWidth / 2) {
                    this.x = this.drawWidth / 2;
                }

                // y is the bottom of the sprite, so it must be at least drawHeight to keep
                // the top on screen.
                if(this.y < this.drawHeight) {
                    this.y = this.drawHeight;
                }

                // Arrival is judged on x alone, within 10 pixels. On arrival the target collapses
                // to the current position and moving ends.
                if(this.x <= this.targetX + 10 && this.x >= this.targetX - 10) {
                    this.targetX = this.x;
                    this.targetY = this.y;
                    this.moving = false;
                }

                // The limit of 480 matches the 480 start height RisingBubble uses as the bottom
                // edge.
                if(this.y > 480) {
                    this.y = 480;
                }
            }

            // The swim cycle wraps after 20 updates (10 pictures, two each). The eat cycle runs 6
            // updates and then sets eatAnimation back to 0, so it plays only once.
            if(this.eatAnimation == 0) {
                if(this.frame > this.swimSprites.length * 2 - 1) {
                    this.frame = 0;
                }
            } else if(this.frame > this.eatImages.length * 2 - 1) {
                this.frame = 0;
                this.eatAnimation = 0;
            }
        }

    }

    /**
     * fadingIn is left unchanged while alpha drops to 140. update then climbs back toward 255, and
     * movement stays blocked for 6 ticks until alpha passes 150.
     */
    public final void fade() {
        this.alpha = 140;
    }

    /**
     * Restarting frame makes the three eat pictures play from the first. update ends them once
     * frame exceeds 5.
     */
    public final void startEatAnimation() {
        this.frame = 0;
        this.eatAnimation = 1;
    }
}
